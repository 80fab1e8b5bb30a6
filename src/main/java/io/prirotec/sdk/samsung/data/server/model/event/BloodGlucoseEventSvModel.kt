/*
 * Describes one blood glucose event as sent over the wire, tying each property to its snake_case
 * JSON key. The first four fields are required and the rest may be null or absent.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

/**
 * Moshi reads and writes this class through BloodGlucoseEventSvModelJsonAdapter, which lists the
 * same seven keys.
 */
@JsonClass(generateAdapter = true)
data class BloodGlucoseEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "blood_glucose_day_avg_mg_per_dL_number") val bloodGlucoseDayAvgMgPerDlNumber: Double?,
    @Json(name = "blood_glucose_granular_data_mg_per_dL_number") val bloodGlucoseGranularDataMgPerDlNumber: List<BloodGlucoseGranularDataSvModel>?,
    @Json(name = "device_source_data_array") val devices: List<HealthDeviceSvModel>?
)
