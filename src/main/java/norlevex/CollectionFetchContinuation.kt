/*
 * Runs syncTemperatureEvents on the receiver with null and false, returning its Result.
 */
package norlevex

suspend fun TemperatureEventSync.collectionFetch(): Result<Any?> = syncTemperatureEvents(null, false)
