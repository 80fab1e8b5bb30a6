/*
 * Describes one HRV RMSSD reading in server JSON: a datetime string plus a hrv_rmssd Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrvRmssdGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "hrv_rmssd") val hrvRmssd: Double
)
