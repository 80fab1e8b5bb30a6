/*
 * Starts a summary sync. It gets the LogUploadManager from the module client for this context,
 * prepares it, then launches StartSyncLambda with SUMMARY on the manager's IO scope.
 */
package norlevex

import android.content.Context

import kotlinx.coroutines.launch

internal class SummarySyncLambda2(
    private val context: Context
) {

    public suspend operator fun invoke() {
        val manager = NorleVexModule.Companion.getInstance(context).remoteLoggerValue.getOrCompute()
        val backgroundType = BackgroundType.SUMMARY
        manager.launchCountCheck()
        // launch does not wait, so invoke returns before the sync finishes.
        manager.coroutineScope.launch { SyncCaloriesLambda(backgroundType, manager)(this) }
    }
}
