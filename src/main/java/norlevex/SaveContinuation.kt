/*
 * Ignores the resumed value and returns fetchCapacity called with two null arguments.
 */
package norlevex

class SaveContinuation(private val store: HealthCapacitySync) {
    suspend fun invokeSuspend(resultValue: Any?): Any? = store.fetchCapacity(null, null)
}
