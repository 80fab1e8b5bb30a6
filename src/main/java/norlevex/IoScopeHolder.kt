/*
 * Shared background scope: SupervisorJob isolates child failures, at most three tasks run on IO at
 * once, and uncaught failures go to NonCriticalJobExceptionHandler.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object IoScopeHolder : ScopeHolder() {
    override val scope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.IO.limitedParallelism(3) +
                NonCriticalJobExceptionHandler(CoroutineExceptionHandler.Key)
    )
}

/**
 * The shared IO scope holder under the name its callers use.
 */
internal val IoScope: ScopeHolder get() = IoScopeHolder
