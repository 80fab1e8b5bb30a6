/*
 * Holds one recorded activity session as a single immutable value that carries summary figures and
 * per-sample series together. A few fields are always required: the record time, the data source,
 * the activity flag, the start and end times, the duration and the type name. Every other metric
 * is nullable, and null marks it as absent. Most metric groups pair scalar summaries with an
 * optional list of granular samples from the granular package, and start, centroid, end and
 * velocity come from the complex package. Units are carried only in the field names, such as
 * seconds, kilojoules, kcal, meters, bpm, metres per second, minutes per km, rpm, newton metres,
 * watts and ml/min/kg.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.CadenceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.ElevationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.FloorsClimbedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.LapGranularData
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData
import io.prirotec.sdk.samsung.domain.model.granular.PowerGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SpeedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.StepsGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SwimmingDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TorqueGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TraveledDistanceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

import java.time.ZonedDateTime

/**
 * As a data class, equals and hashCode compare every field, including the granular lists, element
 * by element, so two events with identical summaries but different samples are unequal. copy can
 * change one field and keep the rest. Nothing here checks that values agree with each other. An
 * activityStartDateTime of 10:00 and an activityEndDateTime of 10:30 match an
 * activityDurationSeconds of 1800, but any other duration is accepted as well. The same holds for
 * intensity seconds that sum beyond the duration, and for minimum values above maximum ones.
 */
data class SHActivityEvent(
    val dateTime: ZonedDateTime,
    val sourceOfData: String,
    val wasTheUserUnderPhysicalActivity: Boolean,
    val activityStartDateTime: ZonedDateTime,
    val activityEndDateTime: ZonedDateTime,
    val activityDurationSeconds: Int,
    val activityTypeName: String,
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
    val activityStrainLevel: Int?,
    val activityWorkKilojoules: Double?,
    val activityEnergyKilojoules: Double?,
    val activityEnergyPlannedKilojoules: Double?,
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val fatPercentageOfCalories: Double?,
    val carbohydratePercentageOfCalories: Double?,
    val proteinPercentageOfCalories: Double?,
    val steps: Int?,
    val stepsGranularData: List<StepsGranularData>?,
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
    val speedNormalizedMetersPerSecond: Double?,
    val speedAvgMetersPerSecond: Double?,
    val speedMaximumMetersPerSecond: Double?,
    val speedGranularData: List<SpeedGranularData>?,
    val velocityAvg: VelocityObject?,
    val velocityMaximum: VelocityObject?,
    val paceAvgMinPerKm: Double?,
    val paceMaximumMinPerKm: Double?,
    val cadenceAvgRpm: Double?,
    val cadenceMaximumRpm: Double?,
    val cadenceGranularData: List<CadenceGranularData>?,
    val torqueAvgNewtonMeters: Double?,
    val torqueMaximumNewtonMeters: Double?,
    val torqueGranularData: List<TorqueGranularData>?,
    val lapGranularData: List<LapGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?,
    val vo2MaxMlPerMinPerKg: Double?,
    val vo2GranularData: List<Vo2GranularData>?,
    val positionStart: PositionObject?,
    val positionCentroid: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<PositionGranularData>?,
    val positionPolylineMapDataSummary: String?,
    val powerAvgWatts: Double?,
    val powerMaximumWatts: Double?,
    val powerGranularData: List<PowerGranularData>?,
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val tssGranularData: List<TssGranularData>?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?
)
