/*
 * Pairs a zoned start time with a sign string for one sleep apnea record.
 */
package norlevex

import java.time.ZonedDateTime

data class SleepApneaObject(val startTime: ZonedDateTime, val sign: String)
