/*
 * Holds a SessionLoader and passes a context to its loadSession when the suspending load runs.
 */
package norlevex

import android.content.Context

internal class SessionLoadContinuation(
  loader: SessionLoader
) {
  private val loader: SessionLoader = loader

  suspend fun load(context: Context): Any = loader.loadSession(context)
}
