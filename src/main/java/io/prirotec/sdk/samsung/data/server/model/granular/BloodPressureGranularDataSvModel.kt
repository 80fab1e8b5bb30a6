/*
 * Holds one blood pressure reading as a timestamp string plus systolic and diastolic values,
 * mapped to snake_case JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodPressureGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "systolic_bp") val systolicBp: Double,
    @Json(name = "diastolic_bp") val diastolicBp: Double
)
