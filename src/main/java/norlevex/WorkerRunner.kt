/*
 * Runs one upload of pending logs for a background worker and always answers with the caller's
 * default result, whether the upload succeeds or fails with an ordinary exception.
 */
package norlevex

import android.content.Context
import androidx.work.ListenableWorker
import java.util.concurrent.CancellationException

object WorkerRunner {
    suspend fun runWork(
        context: Context,
        defaultValue: ListenableWorker.Result
    ): ListenableWorker.Result {
        return runCatching {
            // A failed cast to StepsListener lands in onFailure like any other exception and
            // yields defaultValue.
            val authSource = SdkModule.Companion.get(context).authSource
            (authSource.getOrCompute() as StepsListener).uploadPendingLogs()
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
