/*
 * Suspends on the authorization manager to fetch its authorization header and returns it.
 */
package norlevex

internal suspend fun getAuthHeader(manager: AuthorizationManager) = manager.getAuthorizationHeader()
