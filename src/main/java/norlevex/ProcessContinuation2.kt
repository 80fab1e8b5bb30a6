/*
 * Suspends on the receiver's authorizeSteps and returns its untyped result unchanged.
 */
package norlevex

suspend fun AuthorizationManager.authorizeStepsAndResume(): Any? = authorizeSteps()
