/*
 * Inserts a background-sync-disable log record into the owner's remote log store.
 */
package norlevex

internal class SummarySyncLambda3(private val owner: LogUploadManager) {
    suspend operator fun invoke() {
        owner.remoteLogDao.insert(createBackgroundSyncDisableLog().toLogRecord())
    }
}
