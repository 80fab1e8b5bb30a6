/*
 * Exposes the receiver's fetchRecentDailySyncs as a suspending call, returning its Result
 * unchanged.
 */
package norlevex

internal suspend fun DailySyncWindowFetcher.wrappedResult(): Result<Any?> = fetchRecentDailySyncs()
