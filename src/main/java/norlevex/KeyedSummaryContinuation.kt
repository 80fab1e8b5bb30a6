/*
 * Suspending extension that calls deleteUserData and returns its result unchanged.
 */
package norlevex

internal suspend fun UserDataDeleter.keyedSummaryContinuation() = deleteUserData()
