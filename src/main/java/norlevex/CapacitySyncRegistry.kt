/*
 * Sync record per data type and date, holding the last attempt time, an optional last hash and a
 * capacity.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate

public data class CapacitySyncRegistry(
    val dataType: DataType,
    val date: LocalDate,
    val lastTry: Instant,
    val lastHash: Int?,
    val capacity: Int,
)
