/*
 * Base of the shared background scopes: the holder is itself a CoroutineScope over its scope, and
 * launchBlock starts a suspend block there without handing back its Job.
 */
package norlevex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal abstract class OddTaxi : CoroutineScope {
    abstract val scope: CoroutineScope

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    fun launchBlock(block: suspend () -> Unit) {
        scope.launch { block() }
    }
}
