/*
 * Maps one OxygenationEvent and a user id into the server event model, formatting every timestamp
 * through ZonedTimeFormatter.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.event.OxygenationEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

fun OxygenationEvent.toOxygenationEvent(userID: String): OxygenationEventSvModel {
    val metadata = this.metadata
    val data = this.oxygenationData

    // A list field is sent as null when it is absent or empty, because each takeIf replaces an
    // empty mapped list with null.
    return OxygenationEventSvModel(
        userID = userID,
        dateTime = metadata.dateTime.formatDateTime(),
        sourceOfData = metadata.sourceOfData,
        wasTheUserUnderPhysicalActivity = metadata.wasTheUserUnderPhysicalActivity,
        saturationAvgPercentage = data.saturationAvgPercentage,
        saturationGranularDataPercentage = data.saturationGranularData?.map {
            it.toSaturationSvModel()
        }?.takeIf { it.isNotEmpty() },
        vo2MaxMlPerMinPerKg = data.vo2MaxMlPerMinPerKg,
        vo2GranularDataMlPerMin = data.vo2GranularData?.map { vo2 ->
            Vo2GranularDataSvModel(
                dateTime = vo2.dateTime.toZonedDateTime().formatDateTime(),
                vo2MlPerMin = vo2.vo2MlPerMinPerKg
            )
        }?.takeIf { it.isNotEmpty() },
        devices = metadata.healthDevices.map { device ->
            HealthDeviceSvModel(
                model = device.model,
                manufacturer = device.manufacturer,
                category = device.category
            )
        }.takeIf { it.isNotEmpty() }
    )
}
