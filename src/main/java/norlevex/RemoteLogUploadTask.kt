/*
 * Prepares the module's remote log upload and starts it in the logger's own coroutine scope, so
 * run returns without waiting for it.
 */
package norlevex

import android.content.Context

import kotlinx.coroutines.launch

internal class RemoteLogUploadTask(private val context: Context) {

    suspend fun run() {
        with(norlevex.NorleVexModule.getInstance(context)) {
            val rookLogger = remoteLoggerValue.getOrCompute()

            rookLogger.launchCountCheck()
            rookLogger.coroutineScope.launch { rookLogger.uploadPendingLogs() }
        }
    }
}
