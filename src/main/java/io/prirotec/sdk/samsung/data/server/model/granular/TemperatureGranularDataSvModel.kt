/*
 * Holds one timestamped Celsius temperature plus a measurement type string; each field maps to a
 * snake_case JSON key and is required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class TemperatureGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "temperature_celsius")
  val temperatureCelsius: Double,
  @Json(name = "measurement_type")
  val measurementType: String,
)
