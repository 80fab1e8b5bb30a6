/*
 * Holds one hydration-level sample; each @param:Json maps a constructor parameter to its
 * snake_case JSON key. All three fields are non-null.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HydrationLevelGranularDataSvModel(
    @param:Json(name = "datetime")
    val dateTime: String,
    @param:Json(name = "interval_duration_seconds")
    val intervalDurationSeconds: Int,
    @param:Json(name = "hydration_level_percentage")
    val hydrationLevelPercentage: Double
)
