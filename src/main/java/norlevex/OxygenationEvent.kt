package norlevex

/**
 * Oxygenation health event
 */
data class OxygenationEvent(
    val metadata: Metadata,
    val oxygenationData: OxygenationData,
) : HealthEvent()
