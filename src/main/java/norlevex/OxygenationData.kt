/*
 * Carries optional oxygen saturation and VO2 max values, each paired with an optional list of
 * granular detail entries.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

data class OxygenationData(
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
) {
    /**
     * An empty list still counts as a value, because only nulls are checked.
     */
    fun hasAnyValue(): Boolean =
        saturationAvgPercentage != null ||
            saturationGranularData != null ||
            vo2MaxMlPerMinPerKg != null ||
            vo2GranularData != null
}
