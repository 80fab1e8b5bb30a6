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
class RequestPermissionLambda(
    private val context: Context
) {
    suspend operator fun invoke() {
        val module = SamsungModule.getInstance(context)
        val workspace = module.suspendableValue.getOrCompute()
        workspace.launchCountCheck()

        // The upload is launched on the workspace scope, so invoke returns without waiting for it
        // to finish.
        workspace.scope.launch {
            SyncUploadLambda(
                permissionType = PermissionType.SAMSUNG_HEALTH_WRITE,
                workspace = workspace
            ).invoke(this)
        }
    }
}
