/*
 * Describes one floors-climbed sample in server JSON, mapping the snake-case keys onto camel-case
 * properties.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorsClimbedGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "floors_climbed") val floorsClimbed: Double
)
