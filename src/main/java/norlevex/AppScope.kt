/*
 * An app-wide scope in which one failing child does not cancel its siblings, and at most three
 * coroutines run on the IO pool at once.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val AppScope = CoroutineScope(
    SupervisorJob() +
            Dispatchers.IO.limitedParallelism(3) +
            RemoteLoggerExceptionHandler(CoroutineExceptionHandler.Key)
)
