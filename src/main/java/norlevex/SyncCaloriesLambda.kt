/*
 * Writes a background-sync-enabled log, built from the session configuration, into the remote log
 * store on every invocation.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the background sync enable log in the remote log store.
 */
internal class SyncCaloriesLambda(
    private val backgroundType: BackgroundType,
    private val uploadManager: LogUploadManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
            uploadManager.remoteLogDao.insert(
                createBackgroundSyncEnableLog(backgroundType).toLogRecord()
            )
    }
}
