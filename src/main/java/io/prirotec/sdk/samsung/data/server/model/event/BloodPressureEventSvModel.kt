/*
 * Describes one blood pressure event as sent over the wire, with four required fields and nullable
 * lists of daily averages, granular readings and devices. copyWithoutUserId returns a copy with
 * the user ID blanked and the granular list set to null. All other fields are left unchanged.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

@JsonClass(generateAdapter = true)
data class BloodPressureEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "blood_pressure_day_avg_systolic_diastolic_bp_number") val bloodPressureDayAvgSystolicDiastolicBpNumber: List<BloodPressureObjectSvModel>?,
    @Json(name = "blood_pressure_granular_data_systolic_diastolic_bp_number") val bloodPressureGranularDataSystolicDiastolicBpNumber: List<BloodPressureGranularDataSvModel>?,
    @Json(name = "device_source_data_array") val devices: List<HealthDeviceSvModel>?
) {
    // Also drops the granular data.
    fun copyWithoutUserId(): BloodPressureEventSvModel =
        copy(userID = "", bloodPressureGranularDataSystolicDiastolicBpNumber = null)
}
