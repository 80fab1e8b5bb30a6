/*
 * Holds the UTC zone and formats a LocalDate with the shared DateFormats.dateFormatter.
 */
package norlevex

import java.time.LocalDate
import java.time.ZoneId

val UTC_ZONE: ZoneId = ZoneId.of("UTC")

fun LocalDate.formatDate(): String =
    DateFormats.dateFormatter.format(this)
