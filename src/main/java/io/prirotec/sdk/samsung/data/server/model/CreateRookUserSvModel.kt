/*
 * JSON body carrying user_id and sources_of_data strings, both required and non-null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CreateRookUserSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "sources_of_data") val sourceOfData: String
)
