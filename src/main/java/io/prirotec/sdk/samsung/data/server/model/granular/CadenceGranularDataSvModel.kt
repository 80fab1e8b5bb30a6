/*
 * Holds one cadence sample: a timestamp string, the interval length in whole seconds, and the
 * cadence in rpm.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CadenceGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "interval_duration_seconds") val intervalDurationSeconds: Int,
    @Json(name = "cadence_rpm") val cadenceRpm: Double
)
