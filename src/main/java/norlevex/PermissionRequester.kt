/*
 * Opens the read-permission screen for a set of Samsung Health permissions and passes them as
 * their enum names.
 */
package norlevex

import android.content.Context
import android.content.Intent
import io.prirotec.sdk.samsung.client.permission.RequestReadPermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

object PermissionRequester {
  fun requestPermissions(context: Context, samsungHealthPermissions: Set<SamsungHealthPermission>) {
    // The names go into a String array under the "permissions" extra, so an empty set sends an
    // empty array.
    val permissionStrings = samsungHealthPermissions.map { it.name }.toTypedArray()
    val intent = Intent(context, RequestReadPermissionsActivity::class.java).apply {
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      putExtra(
        /* name = */ "permissions",
        /* value = */ permissionStrings,
      )
    }

    context.startActivity(intent)
  }
}
