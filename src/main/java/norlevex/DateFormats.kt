/*
 * Shared java.time formatters for millisecond timestamps and plain dates, plus a UTC zone
 * constant. DateTimeFormatter instances are immutable and thread-safe, so one instance serves all
 * callers.
 */
package norlevex

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

object DateFormats {

    /**
     * withZone lets this format an Instant directly, printing the UTC wall-clock time and then a
     * literal Z.
     */
    val utcTimestampFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        .appendLiteral('Z')
        .toFormatter(Locale.getDefault())
        .withZone(ZoneId.of("UTC"))

    val dateFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd")
        .toFormatter(Locale.getDefault())

    val localTimestampFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        .appendLiteral('Z')
        .toFormatter(Locale.getDefault())

    /**
     * appendOffsetId prints the real offset: Z when it is zero, otherwise a value such as +05:30.
     */
    val offsetTimestampFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        .appendOffsetId()
        .toFormatter(Locale.getDefault())

    val utcZone = ZoneId.of("UTC")
}
