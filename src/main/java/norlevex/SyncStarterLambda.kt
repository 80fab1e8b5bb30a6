/*
 * Gets the module's sync scheduler, casts it to HealthSyncManager, and starts a report permission
 * check that may ask the user.
 */
package norlevex

import android.content.Context
import kotlinx.coroutines.launch

internal suspend fun syncStarterLambda(context: Context) {
    NorleVexModule.getInstance(context)
        .syncScheduler
        .get()
        .let { syncer ->
            syncer as HealthSyncManager
            // Launched in the manager's own scope, so this function returns without waiting for
            // the check.
            syncer.syncManagerScope.launch {
                syncer.checkReportPermissions(askPermission = true)
            }
        }
}
