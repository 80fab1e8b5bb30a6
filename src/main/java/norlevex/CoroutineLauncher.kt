/*
 * Starts a suspend block on the shared ioScope and does not return its Job.
 */
package norlevex

import kotlinx.coroutines.launch

fun launchBlock(block: suspend () -> Unit) {
    ioScope.launch { block() }
}
