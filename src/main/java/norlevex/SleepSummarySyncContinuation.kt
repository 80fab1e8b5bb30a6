/*
 * Runs the worker's sleep summary sync with null as its only argument.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker

internal suspend fun BackgroundSyncWorker.runSleepSummaries() =
    syncSleepSummaries(null)
