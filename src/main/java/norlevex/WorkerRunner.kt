/*
 * Runs one upload of pending logs for a background worker and always answers with the caller's
 * default result, whether the upload succeeds or fails with an ordinary exception.
 */
package norlevex

import android.content.Context
import androidx.work.ListenableWorker
import java.util.concurrent.CancellationException

internal object WorkerRunner {
    suspend fun runWork(
        context: Context,
        defaultValue: ListenableWorker.Result
    ): ListenableWorker.Result {
        return runCatching {
            // A failed upload lands in onFailure like any other exception and yields defaultValue.
            val remoteLogger = NorleVexModule.getInstance(context).remoteLoggerValue
            remoteLogger.getOrCompute().uploadPendingLogs()
        }.fold(
            onSuccess = { defaultValue},
            onFailure = { exception ->
                // Only cancellation and non-exception throwables propagate; other failures are ignored
                when (exception) {
                    is CancellationException, !is Exception -> throw exception
                    else -> defaultValue
                }
            }
        )
    }
}
