/*
 * Holds one granular step sample with a timestamp, an interval length in seconds and a step count,
 * all required in JSON.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveStepsGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "steps") val steps: Int
)
