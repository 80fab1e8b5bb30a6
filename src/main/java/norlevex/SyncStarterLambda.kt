/*
 * Gets the module's HealthSyncManager and, on its own scope, reports that the read permission
 * pop-up was launched.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal suspend fun reportReadPermissionRequest(context: Context) {
    NorleVexModule.getInstance(context)
        .webhookLogger
        .getOrCompute()
        .let { webhookLogger ->
            // Launched in the manager's own scope, so this function returns without waiting for
            // the check.
            webhookLogger.coroutineScope.launch {
                webhookLogger.checkReportPermissions(askPermission = true)
            }
        }
}
