/*
 * Suspending extension that runs the worker's doWork directly and returns its result.
 */
package norlevex

import io.prirotec.sdk.samsung.framework.work.SummaryWorker

internal suspend fun SummaryWorker.summaryWorkerContinuation() = doWork()
