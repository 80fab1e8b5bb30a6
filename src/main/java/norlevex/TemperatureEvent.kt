package norlevex

/**
 * Temperature health event
 */
data class TemperatureEvent(
    val metadata: Metadata,
    val temperatureData: TemperatureData,
) : HealthEvent()
