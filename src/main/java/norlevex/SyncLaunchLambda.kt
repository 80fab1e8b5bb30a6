/*
 * Gets the module instance for the worker's application context, takes its health sync manager,
 * and launches the sync-start webhook in that manager's scope without waiting for it.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker

import kotlinx.coroutines.launch

internal suspend fun startSyncFromWorker(worker: BackgroundSyncWorker): Unit {
    val syncManager = NorleVexModule.getInstance(worker.applicationContext)
        .webhookLogger.getOrCompute()
    syncManager.coroutineScope.launch { SyncStartWebhookLambda(syncManager)(this) }
}
