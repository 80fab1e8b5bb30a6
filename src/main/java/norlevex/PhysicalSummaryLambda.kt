/*
 * Suspending lambda that fetches the physical summary for one fixed interval through the syncer's
 * PhysicalSummaryRepository.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException

internal class PhysicalSummaryLambda(
    private val syncer: SyncPhysicalSummaryUseCase,
    private val timeInterval: TimeInterval
) {

    public suspend operator fun invoke(): PhysicalSummary? {
        val collector = syncer
        val interval = timeInterval
        // The returned Result is examined below, and on success the summary is returned as is.
        val result = collector.physicalSummaryRepository.fetchPhysicalSummary(interval)
        // A missing record yields no summary; any other failure is rethrown
        return result.getOrElse { error ->
            if (error is SHRecordsNotFoundException) null else throw error
        }
    }
}
