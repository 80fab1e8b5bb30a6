/*
 * Prepares the located manager before uploading the throwable. The upload is launched on the
 * manager's own scope, so this function returns without awaiting it.
 */
package norlevex

import android.content.Context

import kotlinx.coroutines.launch

/**
 * Reports a throwable raised during summary work through the log upload manager.
 */
internal suspend fun Throwable.throwableReportCoroutine(context: Context) {
    val logUploadManager =
        NorleVexModule.getInstance(context).remoteLoggerValue.getOrCompute()
    logUploadManager.launchCountCheck()
    logUploadManager.coroutineScope.launch { logUploadManager.errorReportLambda(this@throwableReportCoroutine) }
}
