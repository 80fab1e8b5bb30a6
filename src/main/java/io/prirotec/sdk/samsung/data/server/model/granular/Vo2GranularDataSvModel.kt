package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Granular VO2 sample in ml per minute.
 */
@JsonClass(generateAdapter = true)
data class Vo2GranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "vo2_ml_per_min") val vo2MlPerMin: Double
)
