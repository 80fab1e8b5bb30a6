/*
 * Asks Samsung Health for write permissions through the hosting activity, broadcasts whether all
 * or some of them were granted, and then closes the activity.
 */
package norlevex

import android.content.Intent
import com.samsung.android.sdk.health.data.permission.Permission
import io.prirotec.sdk.samsung.client.permission.RequestWritePermissionsActivity

internal class WritePermissionResultSender(
    private val activity: RequestWritePermissionsActivity,
    private val requestedPermissions: Set<Permission>
) {

    internal suspend fun send() {
        val store =
            SamsungHealthStoreHolder
                .getStore(context = activity.applicationContext)
                .healthDataStore
        // This suspends until the user answers the permission request, and the result is the set
        // that was actually granted.
        val grantedPermissions = store.requestPermissions(requestedPermissions, activity)
        val allGranted = grantedPermissions.containsAll(requestedPermissions)
        // This is also true when everything was granted. For example, if A and B are requested and
        // only A is granted, the extras are false and true, and if both are granted, they are true
        // and true.
        val partiallyGranted = grantedPermissions.isNotEmpty()
        val intent =
            Intent().apply {
                action = "io.prirotec.samsung.intent.action.SAMSUNG_HEALTH_WRITE_PERMISSIONS"
                putExtra(
                    "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_WRITE_PERMISSIONS_GRANTED",
                    allGranted
                )
                putExtra(
                    "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_WRITE_PERMISSIONS_PARTIALLY_GRANTED",
                    partiallyGranted
                )
            }

        // The broadcast is sent before finish. If requestPermissions throws, neither line runs and
        // the exception reaches the caller.
        activity.sendBroadcast(intent)
        activity.finish()
    }
}
