/*
 * Lets callers run the auth-token request later through call syntax, as lambda().
 */
package norlevex

/**
 * Suspend block that calls [AuthorizationManager.getAuthToken] on the captured [family].
 */
internal class AuthTokenLambda(val family: AuthorizationManager) {
    suspend operator fun invoke() = family.getAuthToken()
}
