/*
 * Builds a report-upload log entry and stores it remotely.
 */
package norlevex

internal suspend fun LogUploadManager.reportUploadLambda() {
    val stack = reportUploadStack()
    remoteLogStore.insert(stack.toLogRecord())
}
