/*
 * Turns a throwable into an error log and stores it remotely.
 */
package norlevex

internal suspend fun LogUploadManager.errorReportLambda(e: Throwable) {
    val errorLog = createErrorLog(throwable = e)
    remoteLogDao.insert(errorLog.toLogRecord())
}
