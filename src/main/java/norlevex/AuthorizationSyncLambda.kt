/*
 * Returns the auth token from AuthorizationRepository, or null when it has none.
 */
package norlevex

class AuthorizationSyncLambda(
    private val family: AuthorizationRepository
)
{
    suspend fun invoke(): String? = family.getAuthToken()
}
