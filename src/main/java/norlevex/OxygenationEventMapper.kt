/*
 * Maps one OxygenationRecord and a user id into the server event model, formatting every timestamp
 * through ZonedTimeFormatter.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.event.OxygenationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

fun OxygenationRecord.toOxygenationEvent(userID: String): OxygenationEventSvModel {
    val metadata = this.metadata
    val data = this.oxygenationData

    // A list field is sent as null when it is absent or empty, because each takeIf replaces an
    // empty mapped list with null.
    return OxygenationEventSvModel(
        userID = userID,
        startDate = ZonedTimeFormatter.formatDateTime(metadata.dateTime),
        source = metadata.sourceOfData,
        isDuringExercise = metadata.wasTheUserUnderPhysicalActivity,
        saturationAvgPct = data.saturationAvgPercentage,
        saturationGranularPct = data.saturationGranularData?.map {
            GranularDataMapper.toSaturationSvModel(it)
        }?.takeIf { it.isNotEmpty() },
        vo2MlKgMin = data.vo2MaxMlPerMinPerKg,
        vo2GranularMlKgMin = data.vo2GranularData?.map { vo2 ->
            Vo2GranularDataSvModel(
                timestamp = ZonedTimeFormatter.formatDateTime(vo2.dateTime.toZonedDateTime()),
                vo2MlKgMin = vo2.vo2MlPerMinPerKg
            )
        }?.takeIf { it.isNotEmpty() },
        healthDevices = metadata.healthDevices.map { device ->
            HealthDeviceSvModel(
                model = device.model,
                manufacturer = device.manufacturer,
                category = device.category
            )
        }.takeIf { it.isNotEmpty() }
    )
}
