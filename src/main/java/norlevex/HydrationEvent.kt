/*
 * Pairs hydration data with event Metadata as a HealthEvent subtype.
 */
package norlevex

data class HydrationEvent(
    val metadata: Metadata,
    val hydration: HydrationData,
) : HealthEvent()
