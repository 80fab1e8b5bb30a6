/*
 * Exposes AuthorizationManager's auth token as an untyped suspend result.
 */
package norlevex

internal suspend fun AuthorizationManager.authTokenLambda(): Any? = getAuthToken()
