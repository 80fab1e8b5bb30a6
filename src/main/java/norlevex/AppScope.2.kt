/*
 * Provides one process-wide IO coroutine scope. Its SupervisorJob keeps one child's failure from
 * cancelling its siblings, and RemoteLoggerExceptionHandler2 is added to its context.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope {
    // Scope with limited parallelism (6 concurrent tasks)
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(6) + RemoteLoggerExceptionHandler2(CoroutineExceptionHandler.Key)
    )
}
