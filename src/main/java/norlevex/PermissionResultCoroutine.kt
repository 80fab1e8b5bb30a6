/*
 * Runs as a suspending step inside the read-permission activity. One grant result drives both
 * flags. The permission-state update and the grant callback are launched on IoScope and are not
 * awaited. The activity finishes only after the broadcast has been sent.
 */
package norlevex

import android.content.Intent

import kotlinx.coroutines.launch

import com.samsung.android.sdk.health.data.permission.Permission

import io.prirotec.sdk.samsung.client.permission.RequestReadPermissionsActivity

/**
 * Permission result handler, invoked after permission dialog.
 *
 * Requests the permissions from Samsung Health, broadcasts whether they were fully or
 * partially granted and finishes the activity.
 */
suspend fun RequestReadPermissionsActivity.permissionResultCoroutine(
    requestedPermissions: Set<Permission>,
) {
    val healthDataStore = SamsungHealthStoreHolder.getStore(applicationContext).healthDataStore

    val grantedSet = healthDataStore.requestPermissions(requestedPermissions, this)

    IoScope.launch { ActivityLambda(this@permissionResultCoroutine)() }

    // Determine fully/partially granted status by comparing request set vs granted set.
    val fullyGranted = grantedSet.containsAll(requestedPermissions)
    // Any non-empty grant counts here, so a full grant sets both flags. For example, asking for
    // three permissions and getting one gives fullyGranted false and partiallyGranted true.
    val partiallyGranted = grantedSet.isNotEmpty()

    if (partiallyGranted) {
        IoScope.launch {
            NorleVexModule.getInstance(this@permissionResultCoroutine).preferences.value.markPermissionsGranted()
        }
    }

    // Broadcast intent with permission info
    sendBroadcast(
        Intent().apply {
            action = "io.prirotec.samsung.intent.action.SAMSUNG_HEALTH_PERMISSIONS"
            putExtra("io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_GRANTED", fullyGranted)
            putExtra("io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED", partiallyGranted)
        }
    )

    finish()
}
