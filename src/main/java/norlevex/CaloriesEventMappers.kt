/*
 * Builds the server model for a calories event, taking the user ID from the caller and formatting
 * the event time with formatDateTime.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.CaloriesEventSvModel

internal fun CaloriesEvent.toCaloriesEvent(
    userID: String,
) = CaloriesEventSvModel(
    userID = userID,
    dateTime = metadata.dateTime.formatDateTime(),
    sourceOfData = metadata.sourceOfData,
    wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
    basal = caloriesData.caloriesBasalKilocalories,
    active = caloriesData.caloriesActiveKilocalories,
)
