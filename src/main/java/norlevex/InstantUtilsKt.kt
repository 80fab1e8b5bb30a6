/*
 * Instant extensions that format, measure spans and convert using the device's default time zone.
 */
package norlevex

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

internal fun Instant.formatInstant(): String {
    return DateFormats.utcTimestampFormatter.format(this)
}

/**
 * Uses Duration's seconds field, so the result is negative when other precedes this.
 */
internal fun Instant.secondsBetween(other: Instant) = Duration.between(this, other).seconds.toInt()

fun Instant.toLocalDate(): LocalDate = toZonedDateTime().toLocalDate()

fun Instant.toZonedDateTime(): ZonedDateTime {
    val zoneId = ZoneId.systemDefault()
    return atZone(zoneId)
}
