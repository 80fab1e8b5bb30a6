/*
 * Logs an info message, then calls LogUploadManager.uploadIfEnoughLogs on the given manager.
 */
package norlevex

import timber.log.Timber

internal suspend fun TrimRemoteLogsLambda(`$this$run`: LogUploadManager) {
    Timber.i("Remote logs may be 50")
    `$this$run`.uploadIfEnoughLogs()
}
