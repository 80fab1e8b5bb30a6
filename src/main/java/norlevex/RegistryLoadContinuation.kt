/*
 * Defers a registry lookup for one data type and date to the DailySyncChecker.
 */
package norlevex

import java.time.LocalDate

internal class RegistryLoadContinuation(private val checker: DailySyncChecker) {
  suspend fun load(dataType: DataType, date: LocalDate): Any =
    checker.fetchRegistry(dataType, date)
}
