/*
 * One swimming-distance sample: a datetime, an interval in seconds and a distance in meters as a
 * Double. All are non-null and mapped to snake_case JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwimmingDistanceGranularDataSvModel(

    @Json(name = "datetime") val dateTime: String,

    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,

    @Json(name = "swimming_distance_meters") val swimmingDistanceMeters: Double
)
