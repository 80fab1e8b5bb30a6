/*
 * Loads heart rate events for a time range and returns the response unwrapped by getOrThrow, typed
 * as Any?.
 */
package norlevex

internal suspend fun HeartRateSyncer.fetchAndUnbox(
    timeRange: TimeInterval
): Any? {
    val response = heartRateEventRepository.loadHeartRateEvents(
        timeRange
    )
    return response.getOrThrow()
}
