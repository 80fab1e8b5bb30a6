/*
 * Describes one sleep period: its zoned start and end, the calendar date it is filed under, and
 * durations in seconds for each stage, any of which may be null.
 */
package norlevex

import java.time.LocalDate
import java.time.ZonedDateTime

data class SleepDurationData(
        val sleepStartDateTime: ZonedDateTime,
        val sleepEndDateTime: ZonedDateTime,
        val sleepDate: LocalDate,
        val sleepDurationSeconds: Int?,
        val timeInBedSeconds: Int?,
        val lightSleepDurationSeconds: Int?,
        val remSleepDurationSeconds: Int?,
        val deepSleepDurationSeconds: Int?,
        val timeToFallAsleepSeconds: Int?,
        val timeAwakeDuringSleepSeconds: Int?
)
