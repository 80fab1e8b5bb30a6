/*
 * Runs the SDK sync with both the future and past start dates null, returning its Result.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

internal suspend fun SyncContinuation4(sdk: NorleVex): Result<*> {
    return sdk.sync(futureStartDate = null, pastStartDate = null)
}
