/*
 * Holds a temperature reading as a double in Celsius plus a measurement type string, under the
 * keys temperature_celsius and measurement_type.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureObjectSvModel(
    @Json(name = "temperature_celsius")
    val temperatureCelsius: Double,
    @Json(name = "measurement_type")
    val measurementType: String
)
