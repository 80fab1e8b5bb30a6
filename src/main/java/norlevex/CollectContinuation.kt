/*
 * Syncs heart-rate events for the given date, returning the syncer's Result.
 */
package norlevex

import java.time.LocalDate

internal suspend fun CollectContinuation(`$this$syncHeartRateEvents`: HeartRateSyncer, date: LocalDate): Result<*> {
    return `$this$syncHeartRateEvents`.syncHeartRateEvents(date)
}
