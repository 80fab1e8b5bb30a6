package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```json
 * {
 *     "user_id" : "string",
 *     "client_uuid" : "string",
 *     "timeZone": "Asia/Dubai",
 *     "offset": "0400+",
 *     "time_zone_source": "sdk"
 * }
 * ```
 */
@JsonClass(generateAdapter = true)
data class UserTimezoneSvModel(
    @Json(name = "user_id") val userID:String,
    @Json(name = "client_uuid") val clientUUID:String,
    @Json(name = "timeZone") val timeZone:String,
    @Json(name = "offset") val offset:String,
    @Json(name = "time_zone_source") val timeZoneSource:String="sdk"
)
