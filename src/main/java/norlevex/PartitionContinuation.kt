/*
 * Suspending extension that returns the result of loadConfiguration unchanged.
 */
package norlevex

suspend fun ConfigurationRepository.partitionContinuation() = loadConfiguration()
