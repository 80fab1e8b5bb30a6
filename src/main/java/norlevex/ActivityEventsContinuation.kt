/*
 * Suspends while fetching activity events from the client, with both arguments null.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

class ActivityEventsContinuation(private val client: NorleVexObject) {
  suspend fun invokeSuspend() = client.getActivityEvents(null, null)
}
