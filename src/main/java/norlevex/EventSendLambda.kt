/*
 * Creates a login log, passes it through toLogRecord, and inserts the result via
 * remoteLogDao.insert.
 */
package norlevex

internal class EventSendLambda(private val owner: LogUploadManager) {
    suspend fun invoke() {
        owner.remoteLogDao.insert(createLoginLog().toLogRecord())
    }
}
