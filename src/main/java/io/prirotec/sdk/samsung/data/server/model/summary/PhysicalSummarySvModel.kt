/*
 * Models one physical-activity summary that is sent to the server as JSON. Each record belongs to
 * one user and one datetime, and holds totals for steps, distance, elevation, swimming, oxygen
 * saturation, VO2 max, activity-intensity time, calories, heart rate, HRV and stress. Most of
 * these metrics also have an optional list of granular samples. Moshi maps each Kotlin property to
 * the snake_case key in its @Json annotation, so a property can be renamed freely, but editing an
 * annotation string changes the wire format. withoutGranularData builds a lighter copy and leaves
 * the original untouched.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * generateAdapter = true has Moshi's codegen build a JSON adapter for this class at compile time,
 * so no reflection is used. When decoding, the four non-null properties (userID, dateTime,
 * sourceOfData, isPreExistingData) must be present, or the adapter throws JsonDataException. Any
 * other key that is absent decodes as null. In withoutGranularData, only the listed fields change
 * and every scalar total is kept. For example, a summary with steps = 8000 and 24 hourly step
 * entries becomes one with steps still 8000, stepsGranularData null and userID "".
 */
@JsonClass(generateAdapter = true)
data class PhysicalSummarySvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "pre_existing_data") val isPreExistingData: Boolean,
    @Json(name = "steps_per_day_number") val steps: Int?,
    @Json(name = "steps_granular_data_steps_per_hr") val stepsGranularData: List<StepsGranularDataSvModel>?,
    @Json(name = "active_steps_per_day_number") val activeSteps: Int?,
    @Json(name = "active_steps_granular_data_steps_per_hr") val activeStepsGranularData: List<ActiveStepsGranularDataSvModel>?,
    @Json(name = "walked_distance_meters") val walkedDistanceMeters: Double?,
    @Json(name = "traveled_distance_meters") val traveledDistanceMeters: Double?,
    @Json(name = "traveled_distance_granular_data_meters") val traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>?,
    @Json(name = "floors_climbed_number") val floorsClimbed: Double?,
    @Json(name = "floors_climbed_granular_data_floors") val floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>?,
    @Json(name = "elevation_avg_altitude_meters") val elevationAvgAltitudeMeters: Double?,
    @Json(name = "elevation_minimum_altitude_meters") val elevationMinimumAltitudeMeters: Double?,
    @Json(name = "elevation_max_altitude_meters") val elevationMaximumAltitudeMeters: Double?,
    @Json(name = "elevation_loss_actual_altitude_meters") val elevationLossActualAltitudeMeters: Double?,
    @Json(name = "elevation_gain_actual_altitude_meters") val elevationGainActualAltitudeMeters: Double?,
    @Json(name = "elevation_planned_gain_meters") val elevationPlannedGainMeters: Double?,
    @Json(name = "elevation_granular_data_meters") val elevationGranularData: List<ElevationGranularDataSvModel>?,
    @Json(name = "swimming_strokes_number") val swimmingNumStrokes: Int?,
    @Json(name = "swimming_num_laps_number") val swimmingNumLaps: Int?,
    @Json(name = "swimming_pool_length_meters") val swimmingPoolLengthMeters: Double?,
    @Json(name = "swimming_total_distance_meters") val swimmingTotalDistanceMeters: Double?,
    @Json(name = "swimming_distance_granular_data_meters") val swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>?,
    @Json(name = "saturation_avg_percentage") val saturationAvgPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel>?,
    @Json(name = "vo2max_ml_per_min_per_kg") val vo2MaxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min") val vo2GranularData: List<Vo2GranularDataSvModel>?,
    @Json(name = "active_seconds") val activeSeconds: Int?,
    @Json(name = "rest_seconds") val restSeconds: Int?,
    @Json(name = "low_intensity_seconds") val lowIntensitySeconds: Int?,
    @Json(name = "moderate_intensity_seconds") val moderateIntensitySeconds: Int?,
    @Json(name = "vigorous_intensity_seconds") val vigorousIntensitySeconds: Int?,
    @Json(name = "inactivity_seconds") val inactivitySeconds: Int?,
    @Json(name = "activity_level_granular_data_number") val activityLevelGranularData: List<ActivityLevelGranularDataSvModel>?,
    @Json(name = "continuous_inactive_periods_number") val continuousInactivePeriods: Int?,
    @Json(name = "calories_net_intake_kilocalories") val caloriesNetIntakeKcal: Double?,
    @Json(name = "calories_expenditure_kilocalories") val caloriesExpenditureKcal: Double?,
    @Json(name = "calories_net_active_kilocalories") val caloriesNetActiveKcal: Double?,
    @Json(name = "calories_basal_metabolic_rate_kilocalories") val caloriesBasalMetabolicRateKcal: Double?,
    @Json(name = "hr_max_bpm") val hrMaximumBpm: Int?,
    @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
    @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
    @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel>?,
    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnn: Double?,
    @Json(name = "hrv_sdnn_granular_data_number") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,
    @Json(name = "hrv_rmssd_granular_data_number") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,
    @Json(name = "stress_at_rest_duration_seconds") val stressAtRestDurationSeconds: Int?,
    @Json(name = "stress_duration_seconds") val stressDurationSeconds: Int?,
    @Json(name = "low_stress_duration_seconds") val lowStressDurationSeconds: Int?,
    @Json(name = "medium_stress_duration_seconds") val mediumStressDurationSeconds: Int?,
    @Json(name = "high_stress_duration_seconds") val highStressDurationSeconds: Int?,
    @Json(name = "stress_granular_data_score_number") val stressGranularData: List<StressGranularDataSvModel>?,
    @Json(name = "stress_avg_level_number") val stressAvgLevel: Int?,
    @Json(name = "stress_max_level_number") val stressMaximumLevel: Int?,
) {
    // Blanks the user id and drops every granular list
    fun withoutGranularData(): PhysicalSummarySvModel =
        copy(
            userID = "",
            stepsGranularData = null,
            activeStepsGranularData = null,
            traveledDistanceGranularData = null,
            floorsClimbedGranularData = null,
            elevationGranularData = null,
            swimmingDistanceGranularData = null,
            saturationGranularData = null,
            vo2GranularData = null,
            activityLevelGranularData = null,
            hrGranularData = null,
            hrvSdnnGranularData = null,
            hrvRmssdGranularData = null,
            stressGranularData = null,
        )
}
