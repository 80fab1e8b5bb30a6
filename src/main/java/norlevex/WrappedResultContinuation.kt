/*
 * Exposes the receiver's deleteOutdatedRegistries as a suspending call, returning its Result
 * unchanged.
 */
package norlevex

internal suspend fun DailySyncWindowFetcher.wrappedResult(): Result<Any?> = deleteOutdatedRegistries()
