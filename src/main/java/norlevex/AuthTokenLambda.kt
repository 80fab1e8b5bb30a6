/*
 * Lets callers run the auth-token request later through call syntax, as lambda().
 */
package norlevex

/**
 * Suspend block that calls [AuthorizationManager.getAuthToken] on the captured [authorization].
 */
internal class AuthTokenLambda(val authorization: AuthorizationManager) {
    suspend operator fun invoke() = authorization.getAuthToken()
}
