/*
 * Signals that Samsung Health is installed but disabled, with code 14.
 */
package io.prirotec.sdk.samsung.domain.exception

class SamsungHealthDisabledException : SHException() {
    override val code: Int = SHExceptionCode.HEALTH_KIT_DISABLED
    override val message: String
        get() = SHExceptionMessage.HEALTH_KIT_DISABLED
    /**
     * Fixed longer explanation kept apart from message, so toString shows both the short and the
     * detailed text.
     */
    val extra: String
        get() = "The Samsung Health application is present on the device, but its functionality is currently deactivated by the user or system settings"

    override fun toString(): String {
        return "SamsungHealthDisabledException(code=$code, message='$message', extra='$extra')"
    }
}
