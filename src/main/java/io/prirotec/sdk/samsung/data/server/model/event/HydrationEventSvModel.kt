/*
 * Describes one hydration event in the server's JSON shape. It has the same four required header
 * fields as the heart-rate event, then an optional total water intake in millilitres and two
 * optional granular lists, one of amounts and one of level percentages.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

/**
 * Because these properties are nullable, an event can omit any hydration measurement, but reading
 * still requires all four header keys.
 */
@JsonClass(generateAdapter = true)
data class HydrationEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "water_total_consumption_ml_number")
    val waterTotalConsumptionMlNumber: Double?,
    @Json(name = "hydration_amount_granular_data_ml_number")
    val hydrationAmountGranularDataMlNumber: List<HydrationAmountGranularDataSvModel>?,
    @Json(name = "hydration_level_granular_data_percentage_number")
    val hydrationLevelGranularDataPercentageNumber: List<HydrationLevelGranularDataSvModel>?
)
