/*
 * Holds one calorie event with required user, time, source and activity fields and nullable basal
 * and active values, each bound to a JSON key.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaloriesEventSvModel(
    @Json(name = "user_id") val userID: String,
    @Json(name = "datetime") val dateTime: String,
    @Json(name = "sources_of_data") val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity") val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "basal_float") val basal: Double?,
    @Json(name = "active_float") val active: Double?,
) {
    /**
     * Returns a new copy with userID blanked, leaving the receiver itself unchanged.
     */
    fun clearUserID() = copy(userID = "")
}
