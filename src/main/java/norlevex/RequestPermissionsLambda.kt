/*
 * Suspending lambda that looks up the module instance for this activity and tells its permission
 * helper that permissions were requested.
 */
package norlevex

import io.prirotec.sdk.samsung.client.permission.RequestReadPermissionsActivity

internal class RequestPermissionsLambda(
    private val activity: RequestReadPermissionsActivity
) {

    public suspend operator fun invoke() {
        (NorleVexModule.Companion.getInstance(activity).permissionHelper as PermissionHelperImpl).onPermissionsRequested()
    }
}
