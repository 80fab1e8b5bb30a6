/*
 * Holds an average blood glucose value and its granular readings, either of which may be null.
 */
package norlevex

internal data class BloodGlucoseData(
    val bloodGlucoseAvgMgPerDl: Double?,
    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,
)
