/*
 * Pairs hydration data with CaloriesEntry metadata as a HealthEvent subtype.
 */
package norlevex

data class HydrationEvent(
    override val metadata: CaloriesEntry,
    val hydration: HydrationData,
) : HealthEvent()
