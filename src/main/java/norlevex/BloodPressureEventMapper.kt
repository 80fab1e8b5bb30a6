/*
 * Converts a domain blood pressure event into the server model sent for a given user. Timestamps
 * go through ZonedTimeFormatter, and metadata flags are copied as they are. The optional summary,
 * the granular points and the device list become server lists. When there is nothing to send,
 * these lists are null rather than empty.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BloodPressureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

object BloodPressureEventMapper {

    fun toSvModel(
        event: BloodPressureEvent,
        userID: String
    ): BloodPressureEventSvModel {

        val deviceDateTime = event.metadata.dateTime.formatDateTime()

        val sourceOfData = event.metadata.sourceOfData

        val wasTheUserUnderPhysicalActivity =
            event.metadata.wasTheUserUnderPhysicalActivity

        // A present summary becomes a one-element list; a missing one stays null.
        val bloodPressureDaysSummary = event.bloodPressure.bloodPressureObject?.let { summary ->
            listOf(
                BloodPressureObjectSvModel(
                    systolicBp = summary.systolicMmHg,
                    diastolicBp = summary.diastolicMmHg
                )
            )
        }

        // Null when granular data is absent or empty; each point's dateTime is converted to a
        // ZonedDateTime before formatting.
        val bloodPressureGranularData = event.bloodPressure.granularData
            ?.map { point ->
                BloodPressureGranularDataSvModel(
                    dateTime = point.dateTime.toZonedDateTime().formatDateTime(),
                    systolicBp = point.systolicMmHg,
                    diastolicBp = point.diastolicMmHg
                )
            }
            ?.takeIf { it.isNotEmpty() }

        // The device list here is never null, so it becomes null only when empty.
        val devices = event.metadata.healthDevices
            .map { device ->
                HealthDeviceSvModel(
                    model = device.model,
                    manufacturer = device.manufacturer,
                    category = device.category
                )
            }
            .takeIf { it.isNotEmpty() }

        // userId comes from the caller's argument, not from the event.
        return BloodPressureEventSvModel(
            userID = userID,
            dateTime = deviceDateTime,
            sourceOfData = sourceOfData,
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity,
            bloodPressureDayAvgSystolicDiastolicBpNumber = bloodPressureDaysSummary,
            bloodPressureGranularDataSystolicDiastolicBpNumber = bloodPressureGranularData,
            devices = devices
        )
    }
}
