/*
 * Formats a zoned timestamp with the offset pattern for non-UTC zones and the local pattern for
 * UTC.
 */
package norlevex

import java.time.ZoneOffset
import java.time.ZonedDateTime

fun ZonedDateTime.formatDateTime(): String {
    return if (offset != ZoneOffset.UTC) {
        DateFormats.offsetTimestampFormatter.format(this)
    }else{
        DateFormats.localTimestampFormatter.format(this)
    }
}
