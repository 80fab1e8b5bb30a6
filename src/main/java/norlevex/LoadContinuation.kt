/*
 * Ignores its argument and returns the result of loadP9Session called with null.
 */
package norlevex

class LoadContinuation(private val owner: SessionLoader) {
    suspend fun invokeSuspend(result: Any?): Any? = owner.loadP9Session(null)
}
