/*
 * Creates a login log, passes it through toLogRecord, and inserts the result via
 * remoteLogStore.insert2.
 */
package norlevex

class EventSendLambda(private val owner: LogUploadManager) {
    suspend fun invoke() {
        owner.remoteLogStore.insert2(toLogRecord(createLoginLog()))
    }
}
