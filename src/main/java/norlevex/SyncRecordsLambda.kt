/*
 * When invoked, syncs sleep summaries for one fixed time range and rethrows any failure held in
 * the returned Result.
 */
package norlevex

internal class SyncRecordsLambda(
    private val repository: SleepSummarySyncer,
    private val timeRange: TimeInterval,
) {
    public suspend operator fun invoke() =
        (repository.sleepSummaryRepository as BloodPressureSummarizer)
            .fetchSleepSummary(timeRange)
            .getOrThrow()
}
