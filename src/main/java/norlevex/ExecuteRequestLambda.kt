/*
 * Reads exercise sessions over a fixed time range and returns them, or throws the read's failure.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

/**
 * ExecuteRequestLambda - Lambda wrapper for readExerciseSessions call
 */
internal class ExecuteRequestLambda(
    private val sync: PhysicalEventSync,
    private val timeRange: TimeInterval
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        // The cast throws if the repository is not an EventCollector.
        return (sync.physicalEventRepository as EventCollector).readExerciseSessions(timeRange).getOrThrow()
    }
}
