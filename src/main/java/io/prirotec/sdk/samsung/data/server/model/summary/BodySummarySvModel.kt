/*
 * Models one day's body summary as a Moshi-serializable record. It holds four required identity
 * fields and optional day-level measurements for body size and composition, glucose, blood
 * pressure, hydration, heart rate, HRV, mood, nutrition, oxygen saturation, VO2 max, temperature
 * and menstrual cycle, each paired where available with a list of timestamped granular samples.
 * Every property is bound to its snake_case wire key through @Json, so renaming a Kotlin property
 * leaves the JSON unchanged, but editing a name string changes the payload. The only behaviour is
 * withoutGranularData, which derives a copy that drops all sample lists and blanks the user id
 * while keeping every day-level value.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Moshi codegen builds the adapter from this primary constructor, so userID, dateTime,
 * sourceOfData and isPreExistingData must appear in parsed JSON or the adapter throws, while any
 * nullable property whose key is absent becomes null. The blood pressure and temperature
 * aggregates (bloodPressureAvg, temperatureMinimum, temperatureAvg, temperatureMaximum,
 * temperatureDelta) are lists of complex objects, not granular samples, so they are not stripped
 * below. Parameter order has no effect on the wire format, but adding any new granular list here
 * also requires nulling it in withoutGranularData, otherwise it survives the strip.
 */
@JsonClass(generateAdapter = true)
data class BodySummarySvModel(
    @Json(name = "user_id")
    val userID: String,

    @Json(name = "datetime")
    val dateTime: String,

    @Json(name = "sources_of_data")
    val sourceOfData: String,

    @Json(name = "pre_existing_data")
    val isPreExistingData: Boolean,

    @Json(name = "waist_circumference_cm_number")
    val waistCircumferenceCm: Double?,

    @Json(name = "hip_circumference_cm_number")
    val hipCircumferenceCm: Double?,

    @Json(name = "chest_circumference_cm_number")
    val chestCircumferenceCm: Double?,

    @Json(name = "bone_composition_percentage_number")
    val boneCompositionPercentage: Double?,

    @Json(name = "muscle_composition_percentage_number")
    val muscleCompositionPercentage: Double?,

    @Json(name = "water_composition_percentage_number")
    val waterCompositionPercentage: Double?,

    @Json(name = "weight_kg_number")
    val weightKg: Double?,

    @Json(name = "height_cm_number")
    val heightCm: Double?,

    @Json(name = "bmi_number")
    val bmi: Double?,

    @Json(name = "blood_glucose_day_avg_mg_per_dL_number")
    val bloodGlucoseAvgMgPerDl: Double?,

    @Json(name = "blood_glucose_granular_data_mg_per_dL")
    val bloodGlucoseGranularData: List<BloodGlucoseGranularDataSvModel>?,

    @Json(name = "blood_pressure_day_avg_systolic_diastolic_bp_number")
    val bloodPressureAvg: List<BloodPressureObjectSvModel>?,

    @Json(name = "blood_pressure_granular_data_systolic_diastolic_bp_number")
    val bloodPressureGranularData: List<BloodPressureGranularDataSvModel>?,

    // Hydration
    @Json(name = "water_total_consumption_ml_number")
    val waterTotalConsumptionMl: Double?,

    @Json(name = "hydration_amount_granular_data_ml_number")
    val hydrationAmountGranularData: List<HydrationAmountGranularDataSvModel>?,

    @Json(name = "hydration_level_granular_data_percentage_number")
    val hydrationLevelGranularData: List<HydrationLevelGranularDataSvModel>?,

    // hr info
    @Json(name = "hr_max_bpm")
    val hrMaximumBpm: Int?,

    @Json(name = "hr_minimum_bpm")
    val hrMinimumBpm: Int?,

    @Json(name = "hr_avg_bpm")
    val hrAvgBpm: Int?,

    @Json(name = "hr_resting_bpm")
    val hrRestingBpm: Int?,

    @Json(name = "hr_granular_data_bpm")
    val hrGranularData: List<HrGranularDataSvModel>?,

    // hrv info
    @Json(name = "hrv_avg_rmssd_number")
    val hrvAvgRmssd: Double?,

    @Json(name = "hrv_avg_sdnn_number")
    val hrvAvgSdnn: Double?,

    @Json(name = "hrv_sdnn_granular_data_number")
    val hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>?,

    @Json(name = "hrv_rmssd_granular_data_number")
    val hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>?,

    // mood info
    @Json(name = "mood_minimum_scale")
    val moodMinimumScale: Double?,

    @Json(name = "mood_avg_scale")
    val moodAvgScale: Double?,

    @Json(name = "mood_max_scale")
    val moodMaximumScale: Double?,

    @Json(name = "mood_granular_data_scale")
    val moodGranularData: List<MoodGranularDataSvModel>?,

    @Json(name = "mood_delta_scale")
    val moodDeltaScale: Double?,

    // Nutrition
    @Json(name = "food_intake_number")
    val foodIntake: Double?,

    @Json(name = "calories_intake_number")
    val caloriesIntakeKcal: Double?,

    @Json(name = "protein_intake_g_number")
    val proteinIntakeG: Double?,

    @Json(name = "sugar_intake_g_number")
    val sugarIntakeG: Double?,

    @Json(name = "fat_intake_g_number")
    val fatIntakeG: Double?,

    @Json(name = "trans_fat_intake_g_number")
    val transFatIntakeG: Double?,

    @Json(name = "carbohydrates_intake_g_number")
    val carbohydratesIntakeG: Double?,

    @Json(name = "fiber_intake_g_number")
    val fiberIntakeG: Double?,

    @Json(name = "alcohol_intake_g_number")
    val alcoholIntakeG: Double?,

    @Json(name = "sodium_intake_mg_number")
    val sodiumIntakeMg: Double?,

    @Json(name = "cholesterol_intake_mg_number")
    val cholesterolIntakeMg: Double?,

    @Json(name = "saturation_avg_percentage")
    val saturationAvgPercentage: Double?,

    @Json(name = "saturation_granular_data_percentage")
    val saturationGranularData: List<SaturationGranularDataSvModel>?,

    @Json(name = "vo2max_ml_per_min_per_kg")
    val vo2MaxMlPerMinPerKg: Double?,

    @Json(name = "vo2_granular_data_ml_per_min")
    val vo2GranularData: List<Vo2GranularDataSvModel>?,

    // temperature info
    @Json(name = "temperature_minimum_celsius")
    val temperatureMinimum: List<TemperatureObjectSvModel>?,

    @Json(name = "temperature_avg_celsius")
    val temperatureAvg: List<TemperatureObjectSvModel>?,

    @Json(name = "temperature_max_celsius")
    val temperatureMaximum: List<TemperatureObjectSvModel>?,

    @Json(name = "temperature_granular_data_celsius")
    val temperatureGranularData: List<TemperatureGranularDataSvModel>?,

    @Json(name = "temperature_delta_celsius")
    val temperatureDelta: List<TemperatureObjectSvModel>?,

    @Json(name = "last_updated_datetime")
    val lastUpdatedDatetime: String?,

    // Menstruation info
    @Json(name = "period_start_date")
    val periodStartDate: String?,

    @Json(name = "cycle_day")
    val cycleDay: Int?,

    @Json(name = "cycle_length_days")
    val cycleLengthDays: Int?,

    @Json(name = "predicted_cycle_length_days")
    val predictedCycleLengthDays: Int?,

    @Json(name = "current_phase")
    val currentPhase: String?,

    @Json(name = "length_of_current_phase_days")
    val lengthOfCurrentPhaseDays: Int?,

    @Json(name = "days_until_next_phase")
    val daysUntilNextPhase: Int?,

    @Json(name = "is_a_predicted_cycle")
    val isAPredictedCycle: Boolean?,

    @Json(name = "menstruation_flow_ml_granular_data_number")
    val menstruationFlowGranularData: List<MenstruationFlowGranularDataSvModel>?
) {
    // Copy with an empty user id and every granular data list cleared
    fun withoutGranularData(): BodySummarySvModel {
        // Data class copy is shallow: every field not named here, including the aggregate lists,
        // still refers to the same instances as the original, and the original object is left
        // unchanged. All twelve granular lists are set to null rather than to empty lists, so the
        // copy looks the same as a summary that never had samples. For example, a summary with 300
        // heart-rate samples and hrAvgBpm 72 yields a copy whose hrGranularData is null while
        // hrAvgBpm stays 72. The empty userID still satisfies the non-null String type, so the
        // copy can be serialized without error.
        return this.copy(
            userID = "",
            bloodGlucoseGranularData = null,
            bloodPressureGranularData = null,
            hrGranularData = null,
            hrvRmssdGranularData = null,
            hrvSdnnGranularData = null,
            moodGranularData = null,
            saturationGranularData = null,
            vo2GranularData = null,
            temperatureGranularData = null,
            menstruationFlowGranularData = null,
            hydrationAmountGranularData = null,
            hydrationLevelGranularData = null,
        )
    }
}
