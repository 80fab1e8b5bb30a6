/*
 * Carries the status code and optional message of a failed API call. Both are formatted into the
 * message again each time it is read.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHHttpRequestException(
    val httpCode: Int,
    val httpMessage: String?
) : SHException() {
    override val code: Int = SHExceptionCode.HTTP_REQUEST

    override val message: String
        get() = String.format(SHExceptionMessage.HTTP_REQUEST, httpCode, httpMessage)

    override fun toString(): String {
        return "SHHttpRequestException(httpCode=$httpCode, httpMessage=$httpMessage, code=$code, message='$message')"
    }
}
