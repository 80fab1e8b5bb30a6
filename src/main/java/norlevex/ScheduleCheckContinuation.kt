/*
 * Ignores its argument and returns the result of NorleVex.isScheduled().
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

class ScheduleCheckContinuation(private val samsung: NorleVex) {
    suspend fun invokeSuspend(result: Any?): Any? = samsung.isScheduled()
}
