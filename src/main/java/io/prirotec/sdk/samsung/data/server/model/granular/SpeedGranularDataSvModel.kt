/*
 * One speed sample: a datetime string, an interval in seconds and a speed in meters per second.
 * All are required and mapped to snake_case keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedGranularDataSvModel(

    @Json(name = "datetime") val dateTime: String,

    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,

    @Json(name = "speed_meters_per_second") val speedMetersPerSecond: Double
)
