/*
 * Defers the SDK's body-summary request, passing null as its argument, until load runs.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

internal class BodySummaryContinuation2(
  private val sdk: NorleVex
) {
  suspend fun load(): Any = sdk.getBodySummary(null)
}
