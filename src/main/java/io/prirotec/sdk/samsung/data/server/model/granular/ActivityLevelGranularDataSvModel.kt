/*
 * Holds one timestamped activity level reading as an integer; both fields are required in JSON.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityLevelGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "activity_level") val activityLevel: Int
)
