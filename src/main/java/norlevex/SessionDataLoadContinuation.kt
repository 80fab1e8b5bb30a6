/*
 * Passes a context to the loader's loadSessionData when the suspending load runs.
 */
package norlevex

import android.content.Context

internal class SessionDataLoadContinuation(
  private val loader: SessionLoader
) {
  suspend fun load(context: Context): Any = loader.loadSessionData(context)
}
