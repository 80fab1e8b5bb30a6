/*
 * Suspending extension that returns the result of loadConfiguration unchanged.
 */
package norlevex

internal suspend fun ConfigurationRepository.partitionContinuation() = getConfiguration()
