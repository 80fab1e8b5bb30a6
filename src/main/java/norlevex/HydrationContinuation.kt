/*
 * Calls the transmitter's transmit with null and false as its arguments.
 */
package norlevex

class HydrationContinuation(private val transmitter: Transmitter) {
    suspend operator fun invoke() = transmitter.transmit(null, false)
}
