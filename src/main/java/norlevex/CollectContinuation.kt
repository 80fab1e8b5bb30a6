/*
 * Syncs heart-rate events with a null argument, returning the syncer's Result.
 */
package norlevex

internal suspend fun CollectContinuation(`$this$syncHeartRateEvents`: HeartRateSyncer): Result<*> {
    return `$this$syncHeartRateEvents`.syncHeartRateEvents(null)
}
