/*
 * Converts a hydration event into the server model for a given user. It formats the event time and
 * each granular sample's time with ZonedTimeFormatter and copies the other fields across
 * unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HydrationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

internal fun HydrationEvent.toServerEvent(
    userID: String
): HydrationEventSvModel {

    val metadata = metadata
    val hydration = hydration

    val dateTime = metadata.dateTime.formatDateTime()

    // A missing granular list and an empty one both become null, so the server model never carries
    // an empty list.
    val hydrationAmountGranularData = hydration.hydrationAmountGranularData?.map { gv ->
        HydrationAmountGranularDataSvModel(
            dateTime = gv.dateTime.toZonedDateTime().formatDateTime(),
            intervalDurationSeconds = gv.intervalDurationSeconds,
            hydrationAmountMl = gv.hydrationAmountMl
        )
    }?.takeIf { it.isNotEmpty() }

    val hydrationLevelGranularData = hydration.hydrationLevelGranularData?.map { gv ->
        HydrationLevelGranularDataSvModel(
            dateTime = gv.dateTime.toZonedDateTime().formatDateTime(),
            intervalDurationSeconds = gv.intervalDurationSeconds,
            hydrationLevelPercentage = gv.hydrationLevelPercentage
        )
    }?.takeIf { it.isNotEmpty() }

    // Water balance is taken from the total consumption amount. The source list and the activity
    // flag come straight from the metadata.
    return HydrationEventSvModel(
        userID = userID,
        dateTime = dateTime,
        sourceOfData = metadata.sourceOfData,
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        waterTotalConsumptionMlNumber = hydration.waterTotalConsumptionMl,
        hydrationAmountGranularDataMlNumber = hydrationAmountGranularData,
        hydrationLevelGranularDataPercentageNumber = hydrationLevelGranularData
    )
}
