/*
 * JSON body with a single required, non-null data_source string.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeleteUserFromRookSvModel(
    @Json(name = "data_source") val dataSource: String
)
