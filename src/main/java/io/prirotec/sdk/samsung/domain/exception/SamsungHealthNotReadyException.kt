/*
 * Signals that Samsung Health is installed but its setup is not complete, with code 15.
 */
package io.prirotec.sdk.samsung.domain.exception

class SamsungHealthNotReadyException : SHException() {
    override val code: Int = SHExceptionCode.HEALTH_KIT_NOT_READY
    override val message: String
        get() = SHExceptionMessage.HEALTH_KIT_NOT_READY
    /**
     * Restates the message at more length and names the Terms and Conditions step; toString prints
     * both.
     */
    val extra: String
        get() = "Samsung Health is installed but not yet ready for use. This typically means the user hasn't completed the initial setup process, such as agreeing to the Terms and Conditions."

    override fun toString(): String {
        return "SamsungHealthNotReadyException(code=$code, message='$message', extra='$extra')"
    }
}
