/*
 * Lets a coroutine block trigger the fetch of an authorization source.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

/**
 * Block run inside a [CoroutineScope] that delegates to the [AuthorizationManager] behind [source].
 */
class AuthorizationScopeBlock(private val source: AuthorizationSource) {
    /**
     * Throws ClassCastException when source is not an AuthorizationManager.
     */
    suspend fun run(scope: CoroutineScope) = (source as AuthorizationManager).fetch()
}
