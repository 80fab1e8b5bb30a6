/*
 * Holds breathing-rate, snoring and oxygen-saturation figures, each with optional granular
 * samples. Every field is nullable, so a metric that was not recorded stays null.
 */
package norlevex

data class BreathingData(
    val breathsMinimumPerMin: Double?,
    val breathsAvgPerMin: Double?,
    val breathsMaximumPerMin: Double?,
    val breathingGranularData: List<Any>?,
    val snoringEventsCount: Int?,
    val snoringDurationTotalSeconds: Int?,
    val snoringGranularData: List<Any>?,
    val saturationAvgPercentage: Double?,
    val saturationMinimumPercentage: Double?,
    val saturationMaximumPercentage: Double?,
    val saturationGranularData: ArrayList<Any>?,
)
