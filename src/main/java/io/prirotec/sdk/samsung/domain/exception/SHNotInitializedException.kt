/*
 * Signals that the SDK was used before it was initialized, with code 1. A fixed hint in extra
 * points at initRook().
 */
package io.prirotec.sdk.samsung.domain.exception

class SHNotInitializedException : SHException() {
    override val code: Int = SHExceptionCode.SDK_NOT_INITIALIZED
    override val message: String
        get() = SHExceptionMessage.SDK_NOT_INITIALIZED
    val extra: String
        get() = "Did you forget to call initRook()?"

    override fun toString(): String {
        return "SHNotInitializedException(code=$code, message='$message', extra='$extra')"
    }
}
