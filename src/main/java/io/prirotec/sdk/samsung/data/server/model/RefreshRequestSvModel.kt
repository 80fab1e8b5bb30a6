/*
 * Refresh request body carrying a refresh token and a client UUID, both required, under snake_case
 * keys.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RefreshRequestSvModel(
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "client_uuid")
    val clientUUID: String,
)
