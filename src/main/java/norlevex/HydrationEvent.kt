/*
 * Pairs hydration data with CaloriesEntry metadata as a HealthEvent subtype.
 */
package norlevex

data class HydrationEvent(
    val metadata: Metadata,
    val hydration: HydrationData,
) : HealthEvent()
