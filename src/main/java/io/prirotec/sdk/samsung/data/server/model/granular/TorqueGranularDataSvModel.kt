/*
 * One torque sample: a datetime string, a whole-second interval and a newton-meter value, each
 * mapped to a snake_case JSON key and required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class TorqueGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds: Int,
  @Json(name = "torque_newton_meters")
  val torqueNewtonMeters: Double,
)
