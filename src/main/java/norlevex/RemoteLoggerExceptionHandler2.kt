/*
 * Handles uncaught coroutine failures by only logging them as Timber warnings with the throwable
 * attached. The context key comes from the constructor argument.
 */
package norlevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class RemoteLoggerExceptionHandler2(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Timber.w(exception, "Remote logger job failed:")
    }

}
