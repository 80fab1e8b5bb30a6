/*
 * Batch of remote log entries sent as one object under the logs key.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogBatchSvModel(
    @Json(name = "logs")
    val logs: List<RemoteLogSvModel>,
)
