/*
 * Calls uploadPendingLogs on the manager and returns whatever it returns.
 */
package norlevex

internal suspend fun LogUploadManager.resumeUploadPendingLogs() =
    uploadPendingLogs()
