/*
 * A health event pairing step data with its CaloriesEntry metadata.
 */
package norlevex

data class StepsEvent(
    val metadata: Metadata,
    val stepsData: StepsData,
) : HealthEvent()
