/*
 * Ignores its argument and returns transmit called with null and two false flags.
 */
package norlevex

class SyncContinuation(private val transmitter: Transmitter) {
    suspend fun invokeSuspend(entity: Any?): Any? = transmitter.transmit(null, false, false)
}
