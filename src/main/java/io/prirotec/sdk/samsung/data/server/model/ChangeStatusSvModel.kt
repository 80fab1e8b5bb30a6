/*
 * Pairs a sources_of_data string with a boolean status for JSON; both fields are required and
 * non-null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChangeStatusSvModel(
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "status") val status: Boolean,
)
