/*
 * Holds one elevation sample: a timestamp string, an interval length in whole seconds, and an
 * elevation change value, under snake_case JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElevationGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "elevation_change") val elevationChange: Double
)
