/*
 * Coroutine exception handler whose only action is writing a warning through Timber, so an
 * uncaught failure in a job running under it is logged and not rethrown; the context key comes
 * from the constructor.
 */
package norlevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class RemoteLoggerExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Timber.w(exception, "Remote logger job failed:")
    }
}
