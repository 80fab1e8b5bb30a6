/*
 * Runs the oxygenation event sync with no connectivity value and returns its result.
 */
package norlevex

/**
 * HealthDataFetchContinuation - Resumes syncOxygenationEvents and returns its result
 */
class HealthDataFetchContinuation(
    private val sync: PhysicalOxygenationSync
) {
    suspend operator fun invoke(): Any? {
        return sync.syncOxygenationEvents(isConnected = null)
    }
}
