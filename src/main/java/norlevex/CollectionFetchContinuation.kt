/*
 * Runs syncTemperatureEvents on the receiver with the given date and false, returning its Result.
 */
package norlevex

import java.time.LocalDate

internal suspend fun TemperatureEventSync.collectionFetch(date: LocalDate): Result<Any?> = syncTemperatureEvents(date, false)
