/*
 * Marks permissions as requested on the preferences that NorleVexModule supplies for the given
 * permission activity.
 */
package norlevex

import io.prirotec.sdk.samsung.client.permission.RequestReadPermissionsActivity

class ActivityLambda(private val activity: RequestReadPermissionsActivity) {
  operator fun invoke() {
    val permissionsResponseReceiver = NorleVexModule.getInstance(activity).preferences.value
    permissionsResponseReceiver
      .markPermissionsRequested()
  }
}
