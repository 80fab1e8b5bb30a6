/*
 * Suspends on the receiver's authorizeSteps and returns its untyped result unchanged.
 */
package norlevex

internal suspend fun AuthorizationManager.authorizeStepsAndResume(): Any? = authorizeSteps()
