/*
 * Gets the shared components from ServiceLocator, casts them to LogUploadManager and runs its
 * count check. It then starts BackgroundSyncWorker2 on the manager's scope without waiting, so
 * invoke returns before the sync finishes.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

public class BackgroundSyncLauncher(private val context: Context) {
    public suspend operator fun invoke() {
        val components = ServiceLocator.getInstance(context)
            .suspendableValue
            .getOrCompute()

        val uploadManager = components as LogUploadManager

        uploadManager.launchCountCheck()

        // Launch the actual sync
        uploadManager.scope.launch {
            BackgroundSyncWorker2(uploadManager).invoke()
        }
    }
}
