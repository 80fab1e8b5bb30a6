/*
 * Starts a suspend block on IoScopeHolder's shared scope and does not return its Job.
 */
package norlevex

import kotlinx.coroutines.launch

internal fun launchBlock(block: suspend () -> Unit) {
    IoScopeHolder.scope.launch { block() }
}
