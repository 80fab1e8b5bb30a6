/*
 * Base of the shared background scopes: the holder is itself a CoroutineScope over its scope, and
 * launchBlock starts a suspend block there without handing back its Job.
 */
package norlevex

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal abstract class ScopeHolder : CoroutineScope {
    abstract val scope: CoroutineScope

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    fun launchBlock(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    // Activates the SDK for the context (its module is built once per process) before a sync.
    fun ensureActivated(context: Context) {
        NorleVexModule.getInstance(context)
    }
}
