/*
 * Starts a summary sync. It gets the LogUploadManager from the module's remote logger for this
 * context, starts its count check, then launches SyncCaloriesLambda with SUMMARY on the
 * manager's scope.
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
        // launch does not wait, so invoke returns before the log is written.
        manager.coroutineScope.launch { SyncCaloriesLambda(backgroundType, manager)(this) }
    }
}
