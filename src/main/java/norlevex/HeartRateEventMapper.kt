/*
 * Converts a heart rate event into the server model for one user: summary values are copied as
 * they are, and each granular list is mapped element by element.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.HeartRateEventSvModel

fun HeartRateEvent.map(userID: String): HeartRateEventSvModel {
    // A granular list that maps to an empty result becomes null, so the server model never holds
    // an empty list. A null source list also stays null.
    return HeartRateEventSvModel(
        userID = userID,
        dateTime = metadata.dateTime.formatDateTime(),
        sourceOfData = metadata.sourceOfData,
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        hrMaxBpm = heartRateData.hrMaximumBpm,
        hrMinimumBpm = heartRateData.hrMinimumBpm,
        hrAvgBpm = heartRateData.hrAvgBpm,
        hrRestingBpm = heartRateData.hrRestingBpm,
        hrGranularDataBpm = heartRateData.hrGranularData?.map { it.toHrSvModel() }?.takeIf { it.isNotEmpty() },
        hrvAvgRmssdNumber = heartRateData.hrvAvgRmssd,
        hrvAvgSdnnNumber = heartRateData.hrvAvgSdnn,
        hrvSdnnGranularDataNumber = heartRateData.hrvSdnnGranularData?.map { it.toHrvSdnnSvModel() }?.takeIf { it.isNotEmpty() },
        hrvRmssdGranularDataNumber = heartRateData.hrvRmssdGranularData?.map { it.toHrvRmssdSvModel() }?.takeIf { it.isNotEmpty() },
    )
}
