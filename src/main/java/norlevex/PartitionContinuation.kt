/*
 * Suspending extension that returns the result of getConfiguration unchanged.
 */
package norlevex

internal suspend fun ConfigurationRepository.partitionContinuation() = getConfiguration()
