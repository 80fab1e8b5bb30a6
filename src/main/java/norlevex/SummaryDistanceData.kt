/*
 * Holds a movement summary with step, distance, floor, elevation and swimming metrics, most paired
 * with a list of SlicedDataSample for finer-grained values.
 */
package norlevex

/**
 * All 21 fields are nullable, so a missing metric stays null rather than becoming zero; walked
 * distance and the elevation and swimming scalars have no sample list of their own.
 */
data class SummaryDistanceData(
    val steps: Int?,
    val stepsGranularData: List<SlicedDataSample>?,
    val activeSteps: Int?,
    val activeStepsGranularData: List<SlicedDataSample>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<SlicedDataSample>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<SlicedDataSample>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<SlicedDataSample>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<SlicedDataSample>?,
)
