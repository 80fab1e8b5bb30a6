/*
 * Maps a domain BloodGlucoseEvent plus a caller-supplied user ID into the data server model.
 * Timestamps are formatted as strings, and the glucose average, granular samples and device list
 * are copied field by field.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.event.BloodGlucoseEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

/**
 * Extensiones para conversión a modelos del data server.
 */

/**
 * Convierte un BloodGlucoseEvent de dominio a un SvModel para el data server.
 *
 * @param userId ID del usuario en RookConnect.
 * @return SvModel listo para enviar al data server.
 */
internal fun BloodGlucoseEvent.toSvModel(userId: String): BloodGlucoseEventSvModel {
    val formattedDateTime = metadata.dateTime.formatDateTime()

    // Each sample's time is converted to a zoned date-time before formatting. A null list stays
    // null, and an empty one also becomes null, so zero samples are sent as null rather than [].
    val bloodGlucoseGranular = bloodGlucose.bloodGlucoseGranularData?.map { bloodGlucoseGranularData ->
        BloodGlucoseGranularDataSvModel(
            dateTime = bloodGlucoseGranularData.dateTime.toZonedDateTime().formatDateTime(),
            bloodGlucoseMgPerDl = bloodGlucoseGranularData.bloodGlucoseMgPerDl
        )
    }?.takeIf { it.isNotEmpty() }

    // Devices follow the same rule: an empty device list is sent as null.
    val healthDevices = metadata.healthDevices.map { healthDevice ->
        HealthDeviceSvModel(
            model = healthDevice.model,
            manufacturer = healthDevice.manufacturer,
            category = healthDevice.category,
        )
    }.takeIf { it.isNotEmpty() }

    // Only userId comes from the caller; every other value is read from metadata or bloodGlucose.
    return BloodGlucoseEventSvModel(
        userID = userId,
        dateTime = formattedDateTime,
        sourceOfData = metadata.sourceOfData,
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        bloodGlucoseDayAvgMgPerDlNumber = bloodGlucose.bloodGlucoseAvgMgPerDl,
        bloodGlucoseGranularDataMgPerDlNumber = bloodGlucoseGranular,
        devices = healthDevices
    )
}
