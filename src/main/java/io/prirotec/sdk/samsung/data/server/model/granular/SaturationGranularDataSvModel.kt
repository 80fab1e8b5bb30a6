/*
 * One timestamped saturation percentage sample; unlike the other granular models here, it carries
 * no interval duration.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaturationGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "saturation_percentage") val saturationPercentage: Double,
)
