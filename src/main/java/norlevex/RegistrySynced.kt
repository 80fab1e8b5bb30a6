/*
 * A day of a data type that the per-day sync registry already records as synced.
 */
package norlevex

import java.time.LocalDate

internal class RegistrySynced(val healthDataType: DataType, val date: LocalDate) : DataTypeEntry()
