/*
 * Signals use before a user was set, with code 10. extra defaults to a hint about updateUserID(),
 * but callers may replace it.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHUserNotInitializedException(val extra: String = "Did you forget to call updateUserID() ?") : SHException() {
    override val code: Int = SHExceptionCode.USER_NOT_INITIALIZED

    override val message: String
        get() = SHExceptionMessage.USER_NOT_INITIALIZED

    override fun toString(): String {
        return "SHUserNotInitializedException(extra='$extra', code=$code, message='$message')"
    }
}
