/*
 * Groups the metadata and nine per-topic data blocks of one physical event as a HealthEvent; every
 * block is required, so absent values live inside each block.
 */
package norlevex

public data class PhysicalEvent(
    val metadata: Metadata,
    val activityData: EventActivityData,
    val caloriesData: EventCaloriesData,
    val distanceData: EventDistanceData,
    val heartRateData: HeartRateData,
    val movementData: MovementData,
    val oxygenationData: OxygenationData,
    val positionData: PositionData,
    val powerData: PowerData,
    val stressData: StressData
) : HealthEvent()
