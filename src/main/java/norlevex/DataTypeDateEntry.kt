/*
 * Pairs a DataType with a LocalDate as a DataTypeEntry.
 */
package norlevex

import java.time.LocalDate

internal class DataTypeDateEntry(val healthDataType: DataType, val localDate: LocalDate) : DataTypeEntry()
