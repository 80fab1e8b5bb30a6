/*
 * Holds a menstrual flow sample with only a datetime string and a flow_ml volume.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenstruationFlowGranularDataSvModel(
    @param:Json(name = "datetime")
    val dateTime: String,
    @param:Json(name = "flow_ml")
    val flowMl: Double
)
