/*
 * Deletes every daily-sync record and returns the repository's Result.
 */
package norlevex

internal suspend fun SuspendingCallContinuation(`$this$removeAllRecords`: DailySyncRepository): Result<*> {
    return `$this$removeAllRecords`.deleteAllRecords()
}
