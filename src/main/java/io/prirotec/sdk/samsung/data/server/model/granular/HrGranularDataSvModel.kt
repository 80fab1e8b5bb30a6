/*
 * Describes one heart-rate reading in server JSON, pairing a datetime string with an integer
 * hr_bpm.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "hr_bpm") val hrBpm: Int
)
