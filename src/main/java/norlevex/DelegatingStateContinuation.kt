/*
 * Suspends on the receiver's getEnvironment and returns its untyped result unchanged.
 */
package norlevex

internal suspend fun ConfigurationRepository.delegatingState(): Any? = getEnvironment()
