/*
 * Holds one physical-activity summary as an immutable value: a timestamp, a source label and an
 * activity flag are always present, and every other metric is optional. It has no methods or
 * shared state, so code that builds an instance decides which fields to fill and which to leave
 * null, and the class does not check them. Totals such as steps, heart rate, stress durations and
 * elevation sit beside optional lists of granular records of the matching type, imported from the
 * granular package. Each list is kept apart from its total, so a summary may carry a total with no
 * breakdown, or a breakdown with no total.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.granular.ActiveStepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StressGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

import java.time.ZonedDateTime

/**
 * As a data class it gets value-based equals and hashCode, copy and componentN over all
 * constructor fields. Two summaries are equal only when every metric and every granular list are
 * equal, so a null list and an empty list make them unequal. Units are part of the property names:
 * seconds, kcal, meters, bpm, percentage and ml per minute per kg. Fields named without a unit,
 * such as swimming strokes, laps, floors and stress levels, carry no unit in the code. Null means
 * the value is absent, not zero, so code that reads these fields must tell the two apart before
 * summing or averaging.
 */
public data class SHPhysicalSummary(
    val dateTime: ZonedDateTime,
    val sourceOfData: String,
    val wasTheUserUnderPhysicalActivity: Boolean,
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
    val activeSteps: Int?,
    val activeStepsGranularData: List<ActiveStepsGranularData>?,
    val walkedDistanceMeters: Double?,
    val traveledDistanceMeters: Double?,
    val traveledDistanceGranularData: List<TraveledDistanceGranularData>?,
    val floorsClimbed: Double?,
    val floorsClimbedGranularData: List<FloorsClimbedGranularData>?,
    val elevationAvgAltitudeMeters: Double?,
    val elevationMinimumAltitudeMeters: Double?,
    val elevationMaximumAltitudeMeters: Double?,
    val elevationLossActualAltitudeMeters: Double?,
    val elevationGainActualAltitudeMeters: Double?,
    val elevationPlannedGainMeters: Double?,
    val elevationGranularData: List<ElevationGranularData>?,
    val swimmingNumStrokes: Int?,
    val swimmingNumLaps: Int?,
    val swimmingPoolLengthMeters: Double?,
    val swimmingTotalDistanceMeters: Double?,
    val swimmingDistanceGranularData: List<SwimmingDistanceGranularData>?,
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrGranularData: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val stressGranularData: List<StressGranularData>?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?
)
