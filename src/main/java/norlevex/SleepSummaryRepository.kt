/*
 * Reads the sleep summaries (one per sleep session) of an interval from Samsung Health;
 * BloodPressureSummarizer is the implementation. An interval with no sleep fails with
 * SHRecordsNotFoundException.
 */
package norlevex

interface SleepSummaryRepository {
    suspend fun fetchSleepSummary(timeRange: TimeInterval): Result<List<SleepSummaryRecord>>
}
