/*
 * A health event pairing step data with its event Metadata.
 */
package norlevex

data class StepsEvent(
    val metadata: Metadata,
    val stepsData: StepsData,
) : HealthEvent()
