/*
 * Holds one mood sample: a datetime string, a whole-second interval length and a fractional
 * moodScale, each mapped to its snake_case key.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoodGranularDataSvModel(
    @param:Json(name = "datetime")
    val dateTime: String,
    @param:Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @param:Json(name = "mood_scale")
    val moodScale: Double
)
