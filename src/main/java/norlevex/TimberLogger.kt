/*
 * Adapts the Logger interface to Timber, sending info messages to Timber.i and errors to Timber.e.
 */
package norlevex

import timber.log.Timber

/**
 * [Logger] that forwards messages to Timber.
 */
object TimberLogger : Logger
{
    override fun logInfo(message: String) =
        Timber.i(message)

    override fun logError(message: String) =
        Timber.e(message)

    override fun logError(throwable: Throwable, message: String) =
        Timber.e(throwable, message)
}
