/*
 * Signals that Samsung Health is missing from the device, with code 5, using the message constant
 * that has the _SH suffix.
 */
package io.prirotec.sdk.samsung.domain.exception

class SamsungHealthNotInstalledException : SHException() {
    override val code: Int = SHExceptionCode.HEALTH_KIT_NOT_INSTALLED
    override val message: String
        get() = SHExceptionMessage.HEALTH_KIT_NOT_INSTALLED_SH

    override fun toString(): String {
        return "SamsungHealthNotInstalledException(code=$code, message='$message')"
    }
}
