/*
 * Builds the server model for a calories event, taking the user ID from the caller and formatting
 * the event time with formatDateTime.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel

internal fun CaloriesEventData.toCaloriesEvent(
    userID: String,
) = CaloriesEventSvModel(
    userId = userID,
    dateTime = metadata.dateTime.formatDateTime(),
    sourceOfData = metadata.sourceOfData,
    physicalActivity = metadata.wasTheUserUnderPhysicalActivity,
    basalKilocalories = calories.caloriesBasalKilocalories,
    activeKilocalories = calories.caloriesActiveKilocalories,
)
