/*
 * Describes one temperature event sent to the server, mapped by a Moshi-generated adapter onto the
 * snake_case keys named in each @Json annotation.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

/**
 * The four leading fields are required and non-null. Every temperature list and the device array
 * is nullable, so an absent or null key yields null. Minimum, average, max and delta each hold a
 * list of TemperatureObjectSvModel rather than a single number.
 */
@JsonClass(generateAdapter = true)
data class TemperatureEventSvModel(
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "sources_of_data")
    val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "temperature_minimum_celsius")
    val temperatureMinimumCelsius: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_avg_celsius")
    val temperatureAvgCelsius: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_max_celsius")
    val temperatureMaxCelsius: List<TemperatureObjectSvModel>?,
    @Json(name = "temperature_granular_data_celsius")
    val temperatureGranularDataCelsius: List<TemperatureGranularDataSvModel>?,
    @Json(name = "temperature_delta_celsius")
    val temperatureDeltaCelsius: List<TemperatureObjectSvModel>?,
    @Json(name = "device_source_data_array")
    val devices: List<HealthDeviceSvModel>?,
)
