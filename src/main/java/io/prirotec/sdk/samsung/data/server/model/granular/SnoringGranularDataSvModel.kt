/*
 * One timestamped snoring event count over an interval; each property travels under the JSON key
 * in its @Json name.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnoringGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "snoring_events_count_number") val snoringEventsCountNumber: Int,
)
