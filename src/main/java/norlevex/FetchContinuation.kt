/*
 * Ignores its argument and returns the result of syncBodySummary called with null.
 */
package norlevex

class FetchContinuation(private val syncer: BodySummarySyncer) {
    suspend fun invokeSuspend(result: Any?): Any? = syncer.syncBodySummary(null)
}
