/*
 * Holds a lap-count sample in which both intervalDurationSeconds and laps are whole numbers,
 * mapped to snake_case JSON keys.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapGranularDataSvModel(
    @param:Json(name = "datetime")
    val dateTime: String,
    @param:Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @param:Json(name = "laps")
    val laps: Int
)
