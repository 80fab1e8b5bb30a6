/*
 * Gets the LogUploadManager from NorleVexModule and runs its count check. It then starts the
 * disable-background-sync log (SummarySyncLambda3) on the manager's scope without waiting, so
 * invoke returns before it finishes.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal class BackgroundSyncLauncher(private val context: Context) {
    public suspend operator fun invoke() {
        val uploadManager = NorleVexModule.getInstance(context)
            .remoteLoggerValue
            .getOrCompute()

        uploadManager.launchCountCheck()

        // Launch the disable-background-sync log
        uploadManager.coroutineScope.launch {
            SummarySyncLambda3(uploadManager).invoke()
        }
    }
}
