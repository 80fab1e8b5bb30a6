/*
 * Turns a local calendar date into an inclusive instant range covering that day.
 */
package norlevex

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

// From the start of the local day up to its last second, expressed as instants in the UTC zone
internal fun LocalDate.toDayRange(): TimeInterval {
    val zoneId = ZoneId.systemDefault()
    val start = atStartOfDay(zoneId).withZoneSameInstant(DateFormats.utcZone).toInstant()
    // Adds a fixed 86,400 seconds, then steps back one, e.g. 00:00:00 becomes 23:59:59.
    val end = start.plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.SECONDS)
    return TimeInterval(
        start,
        end
    )
}
