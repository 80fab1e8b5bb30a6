/*
 * Suspends while emitting null into the given ValueCollector.
 */
package norlevex

class EmitContinuation(private val source: ValueCollector) {
  suspend fun invokeSuspend() = source.emit(null)
}
