/*
 * One traveled-distance sample: a datetime string, a whole-second interval and a distance in
 * meters, each mapped to a snake_case JSON key and required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class TraveledDistanceGranularDataSvModel(
  @Json(name = "datetime")
  val dateTime: String,
  @Json(name = "interval_duration_seconds")
  val intervalDurationSeconds: Int,
  @Json(name = "traveled_distance_meters")
  val traveledDistanceMeters: Double,
)
