/*
 * Holds one breathing-rate sample: a timestamp string and breaths per minute, under snake_case
 * JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreathingGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "breaths_per_min") val breathsPerMin: Double
)
