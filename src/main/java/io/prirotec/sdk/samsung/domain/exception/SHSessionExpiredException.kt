/*
 * Signals an expired session, with code 17. The message is fixed, and the extra string from the
 * caller carries any detail.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHSessionExpiredException(val extra: String) : SHException() {
    override val code: Int = SHExceptionCode.SESSION_EXPIRED

    override val message: String
        get() = SHExceptionMessage.SESSION_EXPIRED

    override fun toString(): String {
        return "SHSessionExpiredException(extra='$extra', code=$code, message='$message')"
    }
}
