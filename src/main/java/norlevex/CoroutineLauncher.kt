/*
 * Starts a suspend block on the shared ioScope and does not return its Job.
 */
package norlevex

import kotlinx.coroutines.launch

internal fun launchBlock(block: suspend () -> Unit) {
    IoScopeHolder.scope.launch { block() }
}
