/*
 * Describes a device for JSON with model, manufacturer and category strings; unlike the other
 * models here, each may be null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthDeviceSvModel(
    @Json(name = "model_string") val model: String?,
    @Json(name = "manufacturer_string") val manufacturer: String?,
    @Json(name = "device_category_string") val category: String?
)
