/*
 * Ignores its argument and returns the result of syncBodySummary called with the given date.
 */
package norlevex

import java.time.LocalDate

internal class FetchContinuation(private val syncer: BodySummarySyncer, private val date: LocalDate) {
    suspend fun invokeSuspend(result: Any?): Any? = syncer.syncBodySummary(date)
}
