/*
 * Runs syncEvents on the SDK with both arguments null, returning its Result.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

internal suspend fun SyncEventsContinuation(`$this$syncEvents`: NorleVex): Result<*> {
    return `$this$syncEvents`.syncEvents(null, null)
}
