/*
 * Gets the module's workspace and runs its launch-count check. It then starts an upload for the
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
        val workspace = module.remoteLoggerValue.getOrCompute()
        workspace.launchCountCheck()

        // The upload is launched on the workspace scope, so invoke returns without waiting for it
        // to finish.
        workspace.coroutineScope.launch {
            workspace.uploadPermissionRequestLog(PermissionType.SAMSUNG_HEALTH_WRITE)
        }
    }
}
