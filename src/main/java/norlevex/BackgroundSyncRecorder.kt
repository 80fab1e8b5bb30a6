/*
 * Stamps the current time, in epoch milliseconds, into the module's shared preferences each time
 * run is called, reaching the module through the worker's application context.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import java.time.Instant

/**
 * Records the time of the latest background sync.
 */
internal class BackgroundSyncRecorder(private val worker: BackgroundSyncWorker) {
    private val workerContext get() = worker.applicationContext

    suspend fun run() {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        settingsHolder.getPreferencesInstance().edit()
            .putLong("diagnostics_background_sync_last_sync", Instant.now().toEpochMilli())
            .apply()
    }

    /**
     * Resolved again on every access.
     */
    private val settingsHolder get() =
        NorleVexModule.getInstance(workerContext).preferences.value
}
