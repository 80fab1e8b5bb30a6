/*
 * Suspending extension that calls authorize and returns its result unchanged.
 */
package norlevex

suspend fun AuthorizationManager.taggedContinuation() = authorize()
