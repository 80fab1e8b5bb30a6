/*
 * Base of the shared background scopes: launchBlock starts a suspend block in the holder's scope
 * without handing back its Job.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal abstract class OddTaxi {
    abstract val scope: CoroutineScope

    fun launchBlock(block: suspend () -> Unit) {
        scope.launch { block() }
    }
}
