/*
 * Starts the write-permission activity from any context. The requested permissions are passed as
 * an array of enum constant names under the "permissions" extra.
 */
package norlevex

import android.content.Context
import android.content.Intent

import io.prirotec.sdk.samsung.client.permission.RequestWritePermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission

fun launchWritePermissions(
    context: Context,
    samsungHealthPermissions: Set<SamsungHealthWritePermission>
) {
    val permissionStrings = samsungHealthPermissions.map { it.name }.toTypedArray()
    val permissionIntent = Intent(context, RequestWritePermissionsActivity::class.java).apply {
        // NEW_TASK is needed when the context is not an activity, such as an application context.
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("permissions", permissionStrings)
    }
    context.startActivity(permissionIntent)
}
