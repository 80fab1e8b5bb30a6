/*
 * Marks permissions as requested on the receiver that ServiceLocator supplies for the given
 * permission activity.
 */
package norlevex

import io.prirotec.sdk.samsung.client.permission.RequestReadPermissionsActivity

class ActivityLambda(private val activity: RequestReadPermissionsActivity) {
  operator fun invoke() {
    val permissionsResponseReceiver = ServiceLocator.getInstance(activity).permissionsResponseReceiver.value
    permissionsResponseReceiver
      .markPermissionsRequested()
  }
}
