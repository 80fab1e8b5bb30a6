/*
 * Gets the module's remote logger and runs its launch-count check. It then starts an upload for the
 * Samsung Health write permission.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

/**
 * RequestPermissionLambda - Lambda to handle permission request
 */
internal class RequestPermissionLambda(
    private val context: Context
) {
    suspend operator fun invoke() {
        val module = NorleVexModule.getInstance(context)
        val remoteLogger = module.remoteLoggerValue.getOrCompute()
        remoteLogger.launchCountCheck()

        // The upload is launched on the remote logger's scope, so invoke returns without waiting for
        // it to finish.
        remoteLogger.coroutineScope.launch {
            remoteLogger.uploadPermissionRequestLog(PermissionType.SAMSUNG_HEALTH_WRITE)
        }
    }
}
