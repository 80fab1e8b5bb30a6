/*
 * Carries one event's movement figures: steps, walked and traveled distance in meters, floors,
 * elevation altitudes with gain and loss, and swimming strokes, laps and distances, most totals
 * beside an optional granular-data list.
 */
package norlevex

/**
 * Every value is nullable, so an absent metric stays null rather than zero.
 */
public data class EventDistanceData(
    val steps: Int?,
    val stepsGranularData: List<Any?>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<Any?>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<Any?>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<Any?>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<Any?>?,
)
