/*
 * Defers the call to the SDK's diagnostic state getter until load runs in a coroutine.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

internal class DiagnosticStateContinuation2(
  private val sdk: NorleVex
) {
  suspend fun load(): Any = sdk.getDiagnosticState()
}
