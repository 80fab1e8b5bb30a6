/*
 * Holds one timestamped blood glucose reading as a Double in mg per dL; both fields are required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodGlucoseGranularDataSvModel(
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "blood_glucose_mg_per_dL") val bloodGlucoseMgPerDl: Double
)
