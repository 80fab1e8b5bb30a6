/*
 * Signals an API timeout with code 12. It has a fixed message and a fixed hint about connectivity,
 * and toString shows both.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHTimeoutException : SHException() {
    override val code: Int = SHExceptionCode.TIMEOUT
    override val message: String
        get() = SHExceptionMessage.TIMEOUT
    val extra: String
        get() = "Request could not be completed, maybe check your connectivity?"

    override fun toString(): String {
        return "SHTimeoutException(code=$code, message='$message', extra='$extra')"
    }
}
