/*
 * Models an immutable span between two instants, both treated as inclusive, with helpers for its
 * length, membership, hour-sized splitting, combining two spans and turning the start into local
 * time. Every operation builds new TimeInterval objects rather than changing this one.
 */
package norlevex

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class TimeInterval(val start: Instant, val end: Instant) {

    fun durationSeconds(): Int {
        // Duration.seconds drops any fraction of a second before the value is narrowed to Int.
        return Duration.between(start, end).seconds.toInt()
    }

    fun contains(instant: Instant): Boolean {
        // Both endpoints count as inside, matching the inclusive bounds printed by toString.
        return instant == start || instant == end || instant.isAfter(start) && instant.isBefore(end)
    }

    // Splits the interval into consecutive, non-overlapping sub-intervals
    fun split(): ArrayList<TimeInterval> {
        val intervals = ArrayList<TimeInterval>()

        var currentStart = start
        // A start that is not before end yields an empty list.
        while (currentStart.isBefore(end)) {
            // Each chunk lasts one hour minus one second so the next can begin one second later
            // without overlap; a start of 10:00:00 gives chunks 10:00:00–10:59:59, then
            // 11:00:00–11:59:59.
            val currentEnd = currentStart.plus(Durations.oneHour).minus(Durations.oneSecond)
            val timeInterval = if (currentEnd.isAfter(end)) {
                // The final chunk is clipped to end, measured in whole seconds.
                val remainingElapsedSeconds = currentStart.until(end, ChronoUnit.SECONDS)
                val remainingEnd = currentStart.plusSeconds(remainingElapsedSeconds)
                TimeInterval(currentStart, remainingEnd)
            } else {
                TimeInterval(currentStart, currentEnd)
            }
            intervals.add(timeInterval)
            currentStart = currentEnd.plus(Durations.oneSecond)
        }

        return intervals
    }

    // Returns the interval from the earlier start to the later end of both intervals
    fun span(interval: TimeInterval): TimeInterval {
        return when {
            interval.start.isBefore(this.start) && interval.end.isAfter(this.end) -> TimeInterval(
                interval.start,
                interval.end
            )

            interval.start.isBefore(this.start) -> TimeInterval(interval.start, this.end)
            interval.end.isAfter(this.end) -> TimeInterval(this.start, interval.end)
            else -> TimeInterval(this.start, this.end)
        }
    }

    fun toLocalDateTime(zoneId: ZoneId): LocalDateTime {
        // Only start is converted; end is ignored.
        return LocalDateTime.ofInstant(start, zoneId)
    }

    override fun toString(): String {
        return "Start (inclusive) $start - End (inclusive) $end"
    }
}
