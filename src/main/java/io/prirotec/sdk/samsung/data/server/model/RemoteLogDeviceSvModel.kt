/*
 * Device details for remote logs: brand, model and OS version under the keys brand, model and
 * os_version, all required.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogDeviceSvModel(
    @Json(name = "brand")
    val deviceBrand: String,
    @Json(name = "model")
    val deviceModel: String,
    @Json(name = "os_version")
    val deviceOsVersion: String,
)
