/*
 * Carries optional oxygen saturation and VO2 max values, each paired with an optional list of
 * granular detail entries.
 */
package norlevex

data class OxygenationData(
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationDetail?>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2DetailObject?>?,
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
