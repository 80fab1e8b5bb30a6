/*
 * Builds the server model for a steps event by copying the user id, metadata fields and step
 * count, and formatting the event date-time with ZonedTimeFormatter.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.StepsEventSvModel

/**
 * Converts a [StepsEvent] to a [StepsEventSvModel] for API transmission.
 *
 * @param userID The user ID to associate with the event.
 */
fun StepsEvent.toStepsEventSvModel(userID: String): StepsEventSvModel {
    return StepsEventSvModel(
        userID,
        metadata.dateTime.formatDateTime(),
        metadata.sourceOfData,
        metadata.wasTheUserUnderPhysicalActivity,
        stepsData.accumulatedSteps
    )
}
