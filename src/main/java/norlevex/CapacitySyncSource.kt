/*
 * Stores and looks up the capacity sync registries (one per data type and day) the background
 * sync weighs its work with; HealthCapacitySync is the implementation.
 */
package norlevex

import java.time.LocalDate

interface CapacitySyncSource {
    suspend fun saveCapacity(registry: CapacitySyncRegistry): Result<Unit>

    suspend fun fetchCapacity(type: DataType, date: LocalDate): Result<CapacitySyncRegistry?>

    suspend fun deleteCapacitiesBefore(date: LocalDate): Result<Unit>

    suspend fun deleteAllRecords(): Result<Unit>
}
