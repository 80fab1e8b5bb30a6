/*
 * Records, for one data type, the calendar date of its last sync try.
 */
package norlevex

import java.time.LocalDate

data class DailySyncRegistry(
    val dataType: DataType,
    val lastTry: LocalDate
)
