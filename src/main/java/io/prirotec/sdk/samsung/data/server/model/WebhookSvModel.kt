package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```json
 * {
 *     "data_source": "string",
 *     "client_uuid": "string",
 *     "environment": "string",
 *     "user_id": "string",
 *     "level": "string",
 *     "action": "string",
 *     "action_datetime": "string",
 *     "message": "string"
 * }
 * ```
 */
@JsonClass(generateAdapter = true)
data class WebhookSvModel(
    @Json(name = "client_uuid") val clientUUID: String?,
    @Json(name = "user_id") val userID: String?,
    @Json(name = "environment") val environment: String?,
    @Json(name = "data_source") val dataSource:String,
    @Json(name = "level") val level: String,
    @Json(name = "action") val action: String,
    @Json(name = "action_datetime") val actionDatetime:String,
    @Json(name = "message") val message:String
)
