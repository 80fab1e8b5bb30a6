/*
 * Splits an interval into one interval per local day (the first and last clipped to the interval),
 * for readers that build one event per day.
 */
package norlevex

import java.time.ZoneId

fun TimeInterval.toDailyRanges(): List<TimeInterval> {
    val zone = ZoneId.systemDefault()
    val ranges = mutableListOf<TimeInterval>()
    var dayStart = start
    while (!dayStart.isAfter(end)) {
        val nextDay = dayStart.atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toInstant()
        val dayEnd = nextDay.minusSeconds(1)
        ranges += TimeInterval(dayStart, if (dayEnd.isAfter(end)) end else dayEnd)
        dayStart = nextDay
    }
    return ranges
}
