/*
 * Builds a Samsung Health date filter from an interval by converting both of its ends to calendar
 * dates in the system default time zone.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalDateFilter
import java.time.LocalDateTime
import java.time.ZoneId

internal object LocalDateFilterFactory {
    fun LocalDateFilter.Companion.toLocalDateFilter(interval: TimeInterval): LocalDateFilter {
        val zone = ZoneId.systemDefault()
        val start = interval.toLocalDateTime(zone).toLocalDate()
        val end = LocalDateTime.ofInstant(interval.end, zone).toLocalDate()
        return of(start, end, true, true)
    }
}
