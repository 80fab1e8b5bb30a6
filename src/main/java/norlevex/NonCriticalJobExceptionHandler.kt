/*
 * Coroutine exception handler that logs an uncaught coroutine failure as a Timber warning. It does
 * not rethrow, so the failure stops at the log.
 */
package norlevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class NonCriticalJobExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the log entry is written; the exception is not passed on to any other handler.
        Timber.w(exception, "Non critical job failed:")
    }
}
