/*
 * Describes one hydration sample in server JSON: a datetime string, an integer
 * interval_duration_seconds and a hydration_amount_ml Double.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HydrationAmountGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "hydration_amount_ml") val hydrationAmountMl: Double
)
