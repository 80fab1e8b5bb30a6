/*
 * Builds a Samsung Health local-time filter from a TimeInterval by converting both ends to local
 * date-times in the device's default zone, so the filter follows the system time zone.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import java.time.LocalDateTime
import java.time.ZoneId

fun LocalTimeFilter.Companion.toLocalTimeFilter(interval: TimeInterval): LocalTimeFilter {
    val zoneId = ZoneId.systemDefault()
    val startTime = interval.toLocalDateTime(zoneId = zoneId)
    val endTime = LocalDateTime.ofInstant(interval.end, zoneId)
    return LocalTimeFilter.of(
        startTime,
        endTime,
        true,
        true,
    )
}
