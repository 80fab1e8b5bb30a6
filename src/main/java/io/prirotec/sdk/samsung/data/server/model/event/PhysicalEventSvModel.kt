/*
 * Defines the JSON body for one physical-activity event sent to the server. It serializes through
 * a Moshi adapter generated at build time, and each property's @Json name sets its snake_case key.
 * Six fields are non-null: user id, datetime, data source, the activity flag and the start and end
 * times. All the other metrics are nullable summaries or lists of granular samples, grouped by
 * measure, with units carried in the key names. stripGranularData derives a lighter copy from a
 * full instance, so callers build the complete model first and strip it afterwards.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.complex.PositionObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.VelocityObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.CadenceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.LapGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PositionGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PowerGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SpeedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TorqueGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TssGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Because generateAdapter is true, the generated adapter reads and writes fields through the
 * constructor. The non-null parameters must hold values when an instance is built. The nullable
 * ones can be left null when a source has no reading, and Moshi omits null properties when writing
 * unless the adapter is set to serialize nulls. In stripGranularData, only the properties whose
 * names end in GranularData are cleared. The single-value lists stay in the stripped copy: the
 * start, centroid and end positions and the average and maximum velocity vectors. The polyline
 * summary string, every average, minimum, maximum and duration also stay. Equality and hashing,
 * generated for the data class, cover every property, so a stripped copy never equals its source
 * while any granular list there is non-null.
 */
@JsonClass(generateAdapter = true)
data class PhysicalEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,

    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "activity_start_time_date_time") val activityStartDateTime: String,
    @Json(name = "activity_end_time_date_time") val activityEndDateTime: String,
    @Json(name = "activity_duration_seconds") val activityDurationSeconds: Int?,
    @Json(name = "activity_type_name") val activityTypeName: String?,

    @Json(name = "active_seconds") val activeSeconds: Int?,
    @Json(name = "rest_seconds") val restSeconds: Int?,
    @Json(name = "low_intensity_seconds") val lowIntensitySeconds: Int?,
    @Json(name = "moderate_intensity_seconds") val moderateIntensitySeconds: Int?,
    @Json(name = "vigorous_intensity_seconds") val vigorousIntensitySeconds: Int?,
    @Json(name = "inactivity_seconds") val inactivitySeconds: Int?,

    @Json(name = "activity_level_granular_data_number") val activityLevelGranularData: List<ActivityLevelGranularDataSvModel>?,
    @Json(name = "continuous_inactive_periods_number") val continuousInactivePeriods: Int?,
    @Json(name = "activity_strain_level_number") val activityStrainLevel: Int?,
    @Json(name = "activity_work_kilojoules") val activityWorkKilojoules: Double?,

    @Json(name = "activity_energy_kilojoules") val activityEnergyKilojoules: Double?,
    @Json(name = "activity_energy_planned_kilojoules") val activityEnergyPlannedKilojoules: Double?,
    @Json(name = "calories_net_intake_kilocalories") val caloriesNetIntakeKcal: Double?,
    @Json(name = "calories_expenditure_kilocalories") val caloriesExpenditureKcal: Double?,
    @Json(name = "calories_net_active_kilocalories") val caloriesNetActiveKcal: Double?,
    @Json(name = "calories_basal_metabolic_rate_kilocalories") val caloriesBasalMetabolicRateKcal: Double?,
    @Json(name = "fat_percentage_of_calories_percentage") val fatPercentageOfCalories: Double?,
    @Json(name = "carbohydrate_percentage_of_calories_percentage") val carbohydratePercentageOfCalories: Double?,
    @Json(name = "protein_percentage_of_calories_percentage") val proteinPercentageOfCalories: Double?,

    @Json(name = "steps_number") val steps: Int?,
    @Json(name = "steps_granular_data_steps_per_min") val stepsGranularData: List<StepsGranularDataSvModel>?,

    @Json(name = "walked_distance_meters") val walkedDistanceMeters: Double?,
    @Json(name = "traveled_distance_meters") val traveledDistanceMeters: Double?,
    @Json(name = "traveled_distance_granular_data_meters") val traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>?,

    @Json(name = "floors_climbed_number") val floorsClimbed: Double?,
    @Json(name = "floors_climbed_granular_data_floors_number") val floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>?,

    @Json(name = "elevation_avg_altitude_meters") val elevationAvgAltitudeMeters: Double?,
    @Json(name = "elevation_minimum_altitude_meters") val elevationMinimumAltitudeMeters: Double?,
    @Json(name = "elevation_max_altitude_meters") val elevationMaximumAltitudeMeters: Double?,
    @Json(name = "elevation_loss_actual_altitude_meters") val elevationLossActualAltitudeMeters: Double?,
    @Json(name = "elevation_gain_actual_altitude_meters") val elevationGainActualAltitudeMeters: Double?,
    @Json(name = "elevation_planned_gain_meters") val elevationPlannedGainMeters: Double?,
    @Json(name = "elevation_granular_data_meters") val elevationGranularData: List<ElevationGranularDataSvModel>?,

    @Json(name = "swimming_num_strokes_number") val swimmingNumStrokes: Int?,
    @Json(name = "swimming_num_laps_number") val swimmingNumLaps: Int?,
    @Json(name = "swimming_pool_length_meters") val swimmingPoolLengthMeters: Double?,
    @Json(name = "swimming_total_distance_meters") val swimmingTotalDistanceMeters: Double?,
    @Json(name = "swimming_distance_granular_data_meters") val swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>?,

    @Json(name = "hr_max_bpm") val hrMaximumBpm: Int?,
    @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
    @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
    @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel>?,

    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnn: Double?,
    @Json(name = "hrv_sdnn_granular_data_number") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,
    @Json(name = "hrv_rmssd_granular_data_number") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,

    @Json(name = "speed_normalized_meters_per_second") val speedNormalizedMetersPerSecond: Double?,
    @Json(name = "speed_avg_meters_per_second") val speedAvgMetersPerSecond: Double?,
    @Json(name = "speed_max_meters_per_second") val speedMaximumMetersPerSecond: Double?,
    @Json(name = "speed_granular_data_meters_per_second") val speedGranularData: List<SpeedGranularDataSvModel>?,
    @Json(name = "velocity_vector_avg_speed_and_direction") val velocityAvg: List<VelocityObjectSvModel>?,
    @Json(name = "velocity_vector_max_speed_and_direction") val velocityMaximum: List<VelocityObjectSvModel>?,

    @Json(name = "pace_avg_minutes_per_kilometer") val paceAvgMinPerKm: Double?,
    @Json(name = "pace_max_minutes_per_kilometer") val paceMaximumMinPerKm: Double?,

    @Json(name = "cadence_avg_rpm") val cadenceAvgRpm: Double?,
    @Json(name = "cadence_max_rpm") val cadenceMaximumRpm: Double?,
    @Json(name = "cadence_granular_data_rpm") val cadenceGranularData: List<CadenceGranularDataSvModel>?,

    @Json(name = "torque_avg_newton_meters") val torqueAvgNewtonMeters: Double?,
    @Json(name = "torque_max_newton_meters") val torqueMaximumNewtonMeters: Double?,
    @Json(name = "torque_granular_data_newton_meters") val torqueGranularData: List<TorqueGranularDataSvModel>?,

    @Json(name = "lap_granular_data_laps_number") val lapGranularData: List<LapGranularDataSvModel>?,
    @Json(name = "power_avg_watts_number") val powerAvgWatts: Double?,
    @Json(name = "power_max_watts_number") val powerMaximumWatts: Double?,
    @Json(name = "power_granular_data_watts_number") val powerGranularData: List<PowerGranularDataSvModel>?,

    @Json(name = "position_start_lat_lng_deg") val positionStart: List<PositionObjectSvModel>?,
    @Json(name = "position_centroid_lat_lng_deg") val positionCentroid: List<PositionObjectSvModel>?,
    @Json(name = "position_end_lat_lng_deg") val positionEnd: List<PositionObjectSvModel>?,
    @Json(name = "position_granular_data_lat_lng_deg") val positionGranularData: List<PositionGranularDataSvModel>?,
    @Json(name = "position_polyline_map_data_summary_string") val positionPolylineMapDataSummary: String?,

    @Json(name = "saturation_avg_percentage") val saturationAvgPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel>?,

    @Json(name = "vo2max_ml_per_min_per_kg") val vo2MaxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min") val vo2GranularData: List<Vo2GranularDataSvModel>?,

    @Json(name = "stress_at_rest_duration_seconds") val stressAtRestDurationSeconds: Int?,
    @Json(name = "stress_duration_seconds") val stressDurationSeconds: Int?,
    @Json(name = "low_stress_duration_seconds") val lowStressDurationSeconds: Int?,
    @Json(name = "medium_stress_duration_seconds") val mediumStressDurationSeconds: Int?,
    @Json(name = "high_stress_duration_seconds") val highStressDurationSeconds: Int?,
    @Json(name = "tss_granular_data_1_500_score_number") val tssGranularData: List<TssGranularDataSvModel>?,
    @Json(name = "stress_avg_level_number") val stressAvgLevel: Int?,
    @Json(name = "stress_max_level_number") val stressMaximumLevel: Int?,
) {

    // Copy with an empty user id and all granular lists cleared
    fun stripGranularData(): PhysicalEventSvModel
        = copy(
            userID = "",
            activityLevelGranularData = null,
            stepsGranularData = null,
            traveledDistanceGranularData = null,
            floorsClimbedGranularData = null,
            elevationGranularData = null,
            swimmingDistanceGranularData = null,
            hrGranularData = null,
            hrvSdnnGranularData = null,
            hrvRmssdGranularData = null,
            speedGranularData = null,
            cadenceGranularData = null,
            torqueGranularData = null,
            lapGranularData = null,
            powerGranularData = null,
            positionGranularData = null,
            saturationGranularData = null,
            vo2GranularData = null,
            tssGranularData = null
        )

}
