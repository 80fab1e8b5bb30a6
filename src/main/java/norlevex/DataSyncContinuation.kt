/*
 * Resolves the manager's health configuration and returns it as an untyped result.
 */
package norlevex

/**
 * DataSyncContinuation - Resumes resolveHealthConfig and returns its result
 */
internal class DataSyncContinuation(
    private val manager: HealthSyncManager
) {
    suspend operator fun invoke(): Any? {
        return manager.resolveHealthConfig()
    }
}
