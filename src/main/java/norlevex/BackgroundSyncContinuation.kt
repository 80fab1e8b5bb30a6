/*
 * Calls the background sync worker's syncTodayEvents and returns its result unchanged, as a
 * suspending call.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker

/**
 * BackgroundSyncContinuation - Resumes the worker's syncTodayEvents and returns its result
 */
class BackgroundSyncContinuation(
    private val worker: BackgroundSyncWorker
) {
    suspend operator fun invoke(): Any? {
        return worker.syncTodayEvents()
    }
}
