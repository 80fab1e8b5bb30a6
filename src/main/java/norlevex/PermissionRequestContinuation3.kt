/*
 * Asks the Samsung SDK object to request Samsung Health permissions.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

class PermissionRequestContinuation3(
    private val sdk: NorleVexObject
)
{
    suspend fun requestPermissions() =
        sdk.requestSamsungHealthPermissions()
}
