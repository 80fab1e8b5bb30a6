/*
 * One timestamped lat/lng sample with its interval length; each property travels under the JSON
 * key in its @Json name.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
)
