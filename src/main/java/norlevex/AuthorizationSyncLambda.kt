/*
 * Returns the auth token from AuthorizationManager, or null when it has none.
 */
package norlevex

internal class AuthorizationSyncLambda(
    private val family: AuthorizationManager
)
{
    suspend fun invoke(): String? = family.getAuthToken()
}
