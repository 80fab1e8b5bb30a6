/*
 * Describes one HRV SDNN reading in server JSON: a datetime string plus a hrv_sdnn Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HrvSdnnGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "hrv_sdnn") val hrvSdnn: Double
)
