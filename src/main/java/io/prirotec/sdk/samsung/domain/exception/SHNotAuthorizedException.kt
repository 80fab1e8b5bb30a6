/*
 * Signals an operation the client lacks authorization for, with code 3. The message is fixed, and
 * the caller's extra adds detail.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHNotAuthorizedException(
    val extra: String
) : SHException() {
    override val code: Int = SHExceptionCode.NOT_AUTHORIZED

    override val message: String
        get() = SHExceptionMessage.NOT_AUTHORIZED

    override fun toString(): String {
        return "SHNotAuthorizedException(extra='$extra', code=$code, message='$message')"
    }
}
