/*
 * Gets the module singleton for the context, casts its remote logger to StepsListener, and asks it
 * for Samsung Health read permission.
 */
package norlevex

import android.content.Context

internal class PermissionRequestLambda(
  private val context: Context
) {
  suspend operator fun invoke() {
    val module = NorleVexModule.getInstance(context)
    val logger = module.remoteLoggerValue.getOrCompute() as RemoteLogger
    val manager = logger as StepsListener
    manager.uploadPermissionRequestLog(PermissionType.SAMSUNG_HEALTH_READ)
  }
}
