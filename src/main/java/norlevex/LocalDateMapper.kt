/*
 * Maps DailySyncRegistry to and from its database model, storing the data type by enum name and
 * the date as an epoch day.
 */
package norlevex

import java.time.LocalDate

internal fun DailySyncRegistry.toRecord():
    DailySyncRegistryDbModel =
    DailySyncRegistryDbModel(
        id = 0,
        dataType = dataType.name,
        date = lastTry.toEpochDay(),
    )

internal fun DailySyncRegistryDbModel.fromRecord():
    DailySyncRegistry =
    DailySyncRegistry(
        dataType = DataType.valueOf(dataType),
        lastTry = LocalDate.ofEpochDay(date),
    )
