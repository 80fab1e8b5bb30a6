/*
 * When invoked, syncs sleep summaries for one fixed time range and rethrows any failure held in
 * the returned Result.
 */
package norlevex

class SyncRecordsLambda(
    private val repository: SleepSummarySyncer,
    private val timeRange: TimeRange,
) {
    public suspend operator fun invoke() =
        (repository.sleepSummaryRepository as SleepSummaryRepositoryImpl)
            .syncSleepSummaries(timeRange)
            .getOrThrow()
}
