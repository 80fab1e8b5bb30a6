/*
 * Carries a nullable list of sleep apnea entries with an unspecified element type.
 */
package norlevex

data class SleepSummaryExtraData(
    val sleepApnea: List<SleepApneaObject>?
)
