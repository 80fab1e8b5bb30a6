/*
 * Holds one blood pressure reading as two required doubles, stored under the JSON keys systolic_bp
 * and diastolic_bp.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodPressureObjectSvModel(
    @Json(name = "systolic_bp")
    val systolicBp: Double,
    @Json(name = "diastolic_bp")
    val diastolicBp: Double,
)
