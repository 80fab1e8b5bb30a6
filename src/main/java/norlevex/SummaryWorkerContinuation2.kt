/*
 * Runs the summary worker's summary sync as a suspending call and returns its result.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.SummaryWorker

internal suspend fun runSummaryWork(worker: SummaryWorker) = worker.syncHistoricSummaries()
