/*
 * Pairs heart rate data with its metadata as a HealthEvent.
 */
package norlevex

data class HeartRateEvent(
    val metadata: Metadata,
    val heartRateData: HeartRateData,
) : HealthEvent()
