/*
 * Suspends while fetching activity events from the client, for the given context and date.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.NorleVexObject
import java.time.LocalDate

class ActivityEventsContinuation(private val client: NorleVexObject, private val context: Context, private val date: LocalDate) {
  suspend fun invokeSuspend() = client.getActivityEvents(context, date)
}
