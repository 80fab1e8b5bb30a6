/*
 * Fetches sleep granular data for one interval from the syncer's repository, and a failed result
 * throws.
 */
package norlevex

class SyncLambda(
  private val syncState: SleepSummarySyncer2,
  private val request: TimeInterval,
) {
  suspend fun invokeSuspend(): List<SleepGranularData> {
    val repository = syncState.sleepSummaryRepository
    return with(repository) { fetch(request).getOrThrow() }
  }
}
