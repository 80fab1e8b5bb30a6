/*
 * Starts a background sync. It gets the LogUploadManager from the module's remote logger for this
 * context, starts its count check, then launches SyncCaloriesLambda with BACKGROUND_SYNC on the
 * manager's scope.
 */
package norlevex

import android.content.Context

import kotlinx.coroutines.launch

internal class BackgroundSyncLambda(
    private val context: Context
) {

    public suspend operator fun invoke() {
        val manager = NorleVexModule.Companion.getInstance(context).remoteLoggerValue.getOrCompute()
        val backgroundType = BackgroundType.BACKGROUND_SYNC
        manager.launchCountCheck()
        // launch does not wait, so invoke returns before the log is written.
        manager.coroutineScope.launch { SyncCaloriesLambda(backgroundType, manager)(this) }
    }
}
