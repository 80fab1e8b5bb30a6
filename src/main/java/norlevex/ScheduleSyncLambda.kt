/*
 * Loads the ChangeStatusUseCase for this context, then checks Samsung Health with Timber logging
 * on and no scopes.
 */
package norlevex

import android.content.Context

internal class ScheduleSyncLambda(val context: Context) {
  suspend operator fun invoke() {
    val changeStatus = SessionLoader.loadChangeStatusUseCase(context = context)
    changeStatus(enabled = true, newUserId = null)
  }
}
