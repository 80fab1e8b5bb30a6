/*
 * Gets the module singleton for the context and has its log upload manager record that Samsung
 * Health read permission is being requested.
 */
package norlevex

import android.content.Context

internal class PermissionRequestLambda(
  private val context: Context
) {
  suspend operator fun invoke() {
    val module = NorleVexModule.getInstance(context)
    val manager = module.remoteLoggerValue.getOrCompute()
    manager.uploadPermissionRequestLog(PermissionType.SAMSUNG_HEALTH_READ)
  }
}
