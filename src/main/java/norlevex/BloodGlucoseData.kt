/*
 * Holds an average blood glucose value and its granular readings, either of which may be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

data class BloodGlucoseData(
    val bloodGlucoseAvgMgPerDl: Double?,
    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,
)
