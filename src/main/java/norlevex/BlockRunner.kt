/*
 * Helper that awaits a suspend block inline, without launching a new coroutine.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

// Runs a plain suspend block from within a coroutine scope
internal suspend fun CoroutineScope.runBlock(block: suspend () -> Unit) {
    block()
}
