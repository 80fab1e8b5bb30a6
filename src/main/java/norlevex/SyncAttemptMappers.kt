/*
 * Converts sync attempts to and from stored entities, keeping the type as its enum name, the date
 * as an epoch day and the last try as epoch milliseconds.
 */
package norlevex

import java.time.Instant
import java.time.LocalDate

internal fun CapacitySyncRegistry.toEntity(): CapacitySyncRegistryDbModel {
    return CapacitySyncRegistryDbModel(
        id = 0,
        dataType = dataType.name,
        date = date.toEpochDay(),
        lastTry = lastTry.toEpochMilli(),
        lastHash = lastHash,
        capacity = capacity,
    )
}

internal fun CapacitySyncRegistryDbModel.toCapacitySyncRegistry(): CapacitySyncRegistry {
    return CapacitySyncRegistry(
        dataType = DataType.valueOf(dataType),
        date = LocalDate.ofEpochDay(date),
        lastTry = Instant.ofEpochMilli(lastTry),
        lastHash = lastHash,
        capacity = capacity,
    )
}
