package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PreexistingDataConfigSvModel(
    @Json(name = "preexisting_data_sdk_days")
    val preexistingDataDays: Int,
)
