/*
 * Returns the auth token from AuthorizationManager, or null when it has none.
 */
package norlevex

internal class AuthorizationSyncLambda(
    private val authorization: AuthorizationManager
)
{
    suspend fun invoke(): String? = authorization.getAuthToken()
}
