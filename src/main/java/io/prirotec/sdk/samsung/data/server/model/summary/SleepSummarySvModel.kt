/*
 * Describes one night's sleep summary as a JSON payload. Each Kotlin property is paired with its
 * snake_case wire key so Moshi can read and write it. Seven identifying and timing fields are
 * required. Every measurement is nullable, from stage durations and scores to heart rate, HRV,
 * temperature, breathing, snoring and oxygen saturation, so a source that lacks a metric simply
 * leaves it out. Per-sample series are held in the imported granular models, and temperature
 * aggregates are lists of TemperatureObjectSvModel rather than single numbers. A reduced copy
 * without the per-sample series can be taken from any instance, leaving the aggregates as they
 * are.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

/**
 * The generated Moshi adapter fails decoding with a JsonDataException when any of the seven
 * non-null fields (user_id through sleep_date) is absent or null, whereas a missing nullable field
 * becomes null. Dates and times stay plain strings, so no format is checked here, and the score
 * fields accept any integer. withoutGranularData keeps every scalar aggregate, the timestamps and
 * the four temperature lists. Because data class copy is shallow, those lists are the same
 * instances as in the original. For example, a summary with hrAvgBpm 58 and 400 heart-rate samples
 * becomes one with hrAvgBpm 58, hrGranularData null and userID empty.
 */
@JsonClass(generateAdapter = true)
data class SleepSummarySvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "pre_existing_data") val isPreExistingData: Boolean,
    @Json(name = "sleep_start_datetime") val sleepStartDateTime: String,
    @Json(name = "sleep_end_datetime") val sleepEndDateTime: String,
    @Json(name = "sleep_date") val sleepDate: String,
    @Json(name = "sleep_duration_seconds") val sleepDurationSeconds: Int?,
    @Json(name = "time_in_bed_seconds") val timeInBedSeconds: Int?,
    @Json(name = "light_sleep_duration_seconds") val lightSleepDurationSeconds: Int?,
    @Json(name = "rem_sleep_duration_seconds") val remSleepDurationSeconds: Int?,
    @Json(name = "deep_sleep_duration_seconds") val deepSleepDurationSeconds: Int?,
    @Json(name = "time_to_fall_asleep_seconds") val timeToFallAsleepSeconds: Int?,
    @Json(name = "time_awake_during_sleep_seconds") val timeAwakeDuringSleepSeconds: Int?,
    @Json(name = "sleep_quality_rating_1_5_score") val sleepQualityRating1To5Score: Int?,
    @Json(name = "sleep_efficiency_1_100_score") val sleepEfficiency1To100Score: Int?,
    @Json(name = "sleep_goal_seconds") val sleepGoalSeconds: Int?,
    @Json(name = "sleep_continuity_1_5_score") val sleepContinuity1To5Score: Int?,
    @Json(name = "sleep_continuity_1_5_rating") val sleepContinuity1To5Rating: Int?,
    @Json(name = "hr_max_bpm") val hrMaximumBpm: Int?,
    @Json(name = "hr_minimum_bpm") val hrMinimumBpm: Int?,
    @Json(name = "hr_avg_bpm") val hrAvgBpm: Int?,
    @Json(name = "hr_resting_bpm") val hrRestingBpm: Int?,
    @Json(name = "hr_basal_bpm") val hrBasalBpm: Int?,
    @Json(name = "hr_granular_data_bpm") val hrGranularData: List<HrGranularDataSvModel>?,
    @Json(name = "hrv_avg_rmssd_number") val hrvAvgRmssd: Double?,
    @Json(name = "hrv_avg_sdnn_number") val hrvAvgSdnn: Double?,
    @Json(name = "hrv_rmssd_granular_data") val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,
    @Json(name = "hrv_sdnn_granular_data") val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,
    @Json(name = "temperature_minimum_celsius") val temperatureMinimum: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_avg_celsius") val temperatureAvg: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_max_celsius") val temperatureMaximum: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_granular_data_celsius") val temperatureGranularData: List<TemperatureGranularDataSvModel>?,
    @Json(name = "temperature_delta_celsius") val temperatureDelta: List<TemperatureObjectSvModel>?,
    @Json(name = "breaths_minimum_per_min") val breathsMinimumPerMin: Double?,
    @Json(name = "breaths_avg_per_min") val breathsAvgPerMin: Double?,
    @Json(name = "breaths_max_per_min") val breathsMaximumPerMin: Double?,
    @Json(name = "breathing_granular_data_breaths_per_min") val breathingGranularData: List<BreathingGranularDataSvModel>?,
    @Json(name = "snoring_events_count_number") val snoringEventsCount: Int?,
    @Json(name = "snoring_duration_total_seconds") val snoringDurationTotalSeconds: Int?,
    @Json(name = "snoring_granular_data_snores") val snoringGranularData: List<SnoringGranularDataSvModel>?,
    @Json(name = "saturation_avg_percentage") val saturationAvgPercentage: Double?,
    @Json(name = "saturation_min_percentage") val saturationMinimumPercentage: Double?,
    @Json(name = "saturation_max_percentage") val saturationMaximumPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage") val saturationGranularData: List<SaturationGranularDataSvModel>?,
    @Json(name = "non_structured_data") val extraData: SleepSummaryExtraDataSvModel?,
) {
    // Also blanks the user ID and drops the non-structured data.
    fun withoutGranularData(): SleepSummarySvModel = copy(
        userID = "",
        hrGranularData = null,
        hrvRmssdGranularData = null,
        hrvSdnnGranularData = null,
        temperatureGranularData = null,
        breathingGranularData = null,
        snoringGranularData = null,
        saturationGranularData = null,
        extraData = null,
    )
}
