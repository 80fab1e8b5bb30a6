/*
 * What a daily registry lookup answers for one data type and day: DataTypeDateEntry when the day
 * is still to sync, RegistrySynced when the registry records it as synced.
 */
package norlevex

import java.time.LocalDate

internal abstract class DataTypeEntry

internal class RegistrySynced(val healthDataType: DataType, val date: LocalDate) : DataTypeEntry()
