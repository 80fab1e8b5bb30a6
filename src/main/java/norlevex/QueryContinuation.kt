/*
 * Runs a steps-event sync on the owner with null and false as its arguments.
 */
package norlevex

class QueryContinuation(private val owner: StepsEventSyncer) {
  suspend fun invokeSuspend() = owner.syncStepsEvent(null, false)
}
