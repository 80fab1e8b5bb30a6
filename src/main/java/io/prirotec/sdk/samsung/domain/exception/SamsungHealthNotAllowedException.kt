/*
 * Signals that this app may not use Samsung Health, with code 18. The message explains the
 * partnership and developer-mode steps.
 */
package io.prirotec.sdk.samsung.domain.exception

class SamsungHealthNotAllowedException : SHException() {
    override val code: Int = SHExceptionCode.SAMSUNG_HEALTH_NOT_ALLOWED
    override val message: String
        get() = SHExceptionMessage.SAMSUNG_HEALTH_NOT_ALLOWED

    override fun toString(): String {
        return "SamsungHealthNotAllowedException(code=$code, message='$message')"
    }
}
