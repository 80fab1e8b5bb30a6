/*
 * Holds one steps event as sent to the server, with a generated Moshi adapter mapping its fields
 * to snake_case keys.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepsEventSvModel(
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "sources_of_data")
    val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "accumulated_steps_int")
    val accumulatedSteps: Int?,
) {
    /**
     * Returns a copy with userID replaced and every other field unchanged, leaving the receiver as
     * it was.
     */
    fun clearUserId(): StepsEventSvModel = copy(userID = "")
}
