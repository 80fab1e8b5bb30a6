/*
 * Gets the LogUploadManager from NorleVexModule and initializes it. It then starts the
 * pending-log upload in the manager's scope, so this function returns without waiting for the
 * upload.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal suspend fun launchLogUpload(context: Context) {
    val logUploadManager = NorleVexModule.getInstance(context).remoteLoggerValue.getOrCompute()
    logUploadManager.launchCountCheck()
    // The upload itself runs in the manager's own scope.
    logUploadManager.coroutineScope.launch {
        logUploadManager.uploadPendingLogs()
    }
}
