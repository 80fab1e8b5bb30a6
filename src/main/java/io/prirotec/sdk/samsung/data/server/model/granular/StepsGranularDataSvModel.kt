/*
 * One step count for an interval: the datetime, the interval length in seconds and the steps
 * taken.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepsGranularDataSvModel(

    @Json(name = "datetime") val dateTime: String,

    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,

    @Json(name = "steps") val steps: Int
)
