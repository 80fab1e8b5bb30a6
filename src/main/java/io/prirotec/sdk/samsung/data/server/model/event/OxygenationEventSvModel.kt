/*
 * Holds one blood-oxygenation event for the server, with the same four required identity fields as
 * the nutrition event. After them come an average saturation, a VO2 max value, the granular series
 * for each and the reporting devices. Every measurement and list is nullable, so an event can
 * carry the identity fields alone.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

@JsonClass(
    generateAdapter = true
)
data class OxygenationEventSvModel(
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "sources_of_data")
    val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "saturation_avg_percentage")
    val saturationAvgPercentage: Double?,
    @Json(name = "saturation_granular_data_percentage")
    val saturationGranularDataPercentage: List<SaturationGranularDataSvModel>?,
    @Json(name = "vo2max_ml_per_min_per_kg")
    val vo2MaxMlPerMinPerKg: Double?,
    @Json(name = "vo2_granular_data_ml_per_min")
    val vo2GranularDataMlPerMin: List<Vo2GranularDataSvModel>?,
    @Json(name = "device_source_data_array")
    val devices: List<HealthDeviceSvModel>?
)
