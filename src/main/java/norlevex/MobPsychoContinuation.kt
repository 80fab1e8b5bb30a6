/*
 * Sends MobPsycho100 data, which may be null, through the transmitter with both boolean flags set
 * to false.
 */
package norlevex

internal class MobPsychoContinuation(
  private val transmitter: Transmitter
) {
  suspend fun run(data: MobPsycho100?): Any = transmitter.transmit(data, false, false)
}
