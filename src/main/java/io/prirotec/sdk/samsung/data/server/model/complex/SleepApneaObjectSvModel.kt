/*
 * Holds one sleep apnea entry as two required strings, a start time stored under start_datetime
 * and a sign.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepApneaObjectSvModel(
    @Json(name = "start_datetime")
    val startTime: String,
    @Json(name = "sign")
    val sign: String
)
