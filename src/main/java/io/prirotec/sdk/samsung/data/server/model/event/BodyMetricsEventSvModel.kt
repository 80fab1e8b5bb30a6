/*
 * Models one body-measurement event for JSON exchange, binding each property to a snake_case key.
 * User ID, timestamp, data source and the activity flag are required and non-null. The nine
 * numeric measurements are nullable, so any of them may be absent.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through
 * BodyMetricsEventSvModelJsonAdapter, so a renamed or added property must match that adapter's key
 * list.
 */
@JsonClass(generateAdapter = true)
data class BodyMetricsEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "waist_circumference_cm_number") val waistCircumferenceCmNumber: Double?,
    @Json(name = "hip_circumference_cm_number") val hipCircumferenceCmNumber: Double?,
    @Json(name = "chest_circumference_cm_number") val chestCircumferenceCmNumber: Double?,
    @Json(name = "bone_composition_percentage_number") val boneCompositionPercentageNumber: Double?,
    @Json(name = "muscle_composition_percentage_number") val muscleCompositionPercentageNumber: Double?,
    @Json(name = "water_composition_percentage_number") val waterCompositionPercentageNumber: Double?,
    @Json(name = "weight_kg_number") val weightKgNumber: Double?,
    @Json(name = "height_cm_number") val heightCmNumber: Double?,
    @Json(name = "bmi_number") val bmiNumber: Double?,
)
