/*
 * Builds the heart rate result from the repository and returns it unchanged.
 */
package norlevex

/**
 * RegistryFetchContinuation - Resumes buildHeartRateResult and returns its result
 */
class RegistryFetchContinuation(
    private val registry: HeartRateRepository
) {
    suspend operator fun invoke(): Any? {
        return registry.buildHeartRateResult()
    }
}
