/*
 * Pairs event metadata with body metric readings as one health event.
 */
package norlevex

data class BodyMetricsEvent(
    val metadata: Metadata,
    val bodyMetrics: BodyMetricsData
) : HealthEvent()
