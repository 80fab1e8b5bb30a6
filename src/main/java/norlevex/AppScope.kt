/*
 * App-wide scopes in which one failing child does not cancel its siblings: appScope runs at most
 * three coroutines on the IO pool at once, scope at most six.
 */
package norlevex

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope {
    val appScope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.IO.limitedParallelism(3) +
                RemoteLoggerExceptionHandler(CoroutineExceptionHandler.Key)
    )

    // Scope with limited parallelism (6 concurrent tasks)
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(6) + RemoteLoggerExceptionHandler2(CoroutineExceptionHandler.Key)
    )
}
