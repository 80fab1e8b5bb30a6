/*
 * Converts a BodyMetricsEvent into the server model for one user. The metadata timestamp is
 * formatted to a string by ZonedTimeFormatter, the source and physical-activity flag are copied,
 * and each body measurement is passed through unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.event.BodyMetricsEventSvModel

fun BodyMetricsEvent.toBodyMetricsEvent(userID: String): BodyMetricsEventSvModel {
    val dateTime: String = this.metadata.dateTime.formatDateTime()
    val source: String = this.metadata.sourceOfData
    val physicalActivity: Boolean = this.metadata.wasTheUserUnderPhysicalActivity
    // Arguments are positional, so their order must match the BodyMetricsEventSvModel constructor;
    // swapping two measurements of the same type would compile but mislabel the values.
    return BodyMetricsEventSvModel(
        userID,
        dateTime,
        source,
        physicalActivity,
        this.bodyMetrics.waistCircumferenceCm,
        this.bodyMetrics.hipCircumferenceCm,
        this.bodyMetrics.chestCircumferenceCm,
        this.bodyMetrics.boneCompositionPercentage,
        this.bodyMetrics.muscleCompositionPercentage,
        this.bodyMetrics.waterCompositionPercentage,
        this.bodyMetrics.weightKg,
        this.bodyMetrics.heightCm,
        this.bodyMetrics.bmi
    )
}
