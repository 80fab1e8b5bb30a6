/*
 * Holds breathing-rate, snoring and oxygen-saturation figures, each with optional granular
 * samples. Every field is nullable, so a metric that was not recorded stays null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BreathingGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SnoringGranularData

data class BreathingData(
    val breathsMinimumPerMin: Double?,
    val breathsAvgPerMin: Double?,
    val breathsMaximumPerMin: Double?,
    val breathingGranularData: List<BreathingGranularData>?,
    val snoringEventsCount: Int?,
    val snoringDurationTotalSeconds: Int?,
    val snoringGranularData: List<SnoringGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationMinimumPercentage: Double?,
    val saturationMaximumPercentage: Double?,
    val saturationGranularData: ArrayList<SaturationGranularData>?,
)
