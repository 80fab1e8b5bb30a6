/*
 * A query for one SleepType's data on a single local date.
 */
package norlevex

import java.time.LocalDate

class DailyHealthDataQuery(
    val healthDataType: SleepType,
    val localDate: LocalDate,
) : HealthDataQuery()
