/*
 * Loads the session for this context, then checks Samsung Health with Timber logging on and no
 * scopes.
 */
package norlevex

import android.content.Context

internal class ScheduleSyncLambda(val context: Context) {
  suspend operator fun invoke() {
    val session = SessionLoader.loadChangeStatusUseCase(context = context)
    session(enabled = true, newUserId = null)
  }
}
