/*
 * Signals that the installed Samsung Health is too old, with code 16.
 */
package io.prirotec.sdk.samsung.domain.exception

class SamsungHealthOutdatedException : SHException() {
    override val code: Int = SHExceptionCode.HEALTH_KIT_OUTDATED
    override val message: String
        get() = SHExceptionMessage.HEALTH_KIT_OUTDATED

    /**
     * Fixed detail that toString prints beside the short message; unlike message, it links the age
     * to the requested functionality.
     */
    val extra: String
        get() = "The version of Samsung Health installed on the device is too old and does not support the requested functionality"

    override fun toString(): String {
        return "SamsungHealthOutdatedException(code=$code, message='$message', extra='$extra')"
    }
}
