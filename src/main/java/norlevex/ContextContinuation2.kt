/*
 * Keeps a context and a set of families so that a later suspending call can request permissions
 * for them.
 */
package norlevex

import android.content.Context

internal class ContextContinuation2(
  private val context: Context,
  private val families: Set<String>
) {
  suspend fun check(): Any = PermissionRequests.requestPermissions(context, families)
}
