/*
 * One stress reading: a datetime and an integer stress score, both required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StressGranularDataSvModel(

    @Json(name = "datetime") val dateTime: String,

    @Json(name = "stress_score") val stressScore: Int
)
