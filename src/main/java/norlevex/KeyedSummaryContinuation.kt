/*
 * Suspending extension that calls deleteUserData and returns its result unchanged.
 */
package norlevex

suspend fun UserDataDeleter.keyedSummaryContinuation() = deleteUserData()
