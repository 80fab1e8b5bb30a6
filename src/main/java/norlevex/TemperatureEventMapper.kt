/*
 * Converts a temperature event into the server model for one user. Each optional single reading
 * becomes a one-element list and each granular sample and health device becomes a server object.
 * Absent readings stay null and empty lists become null, so the server model only carries values
 * that are present.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.event.TemperatureEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

fun TemperatureEvent.toTemperatureEvent(userID: String): TemperatureEventSvModel {
    val metadata = this.metadata
    val data = this.temperatureData
    // Arguments are positional and follow the server model's constructor order: the first, second
    // and third readings, then granular data, then the fourth reading.
    return TemperatureEventSvModel(
        userID,
        metadata.dateTime.formatDateTime(),
        metadata.sourceOfData,
        metadata.wasTheUserUnderPhysicalActivity,
        data.temperatureMinimum?.let {
            listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType))
        },
        data.temperatureAvg?.let {
            listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType))
        },
        data.temperatureMaximum?.let {
            listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType))
        },
        data.temperatureGranularData
            ?.map {
                // Sample times go through toZonedDateTime before formatting, while the metadata
                // time is formatted directly.
                TemperatureGranularDataSvModel(
                    it.dateTime.toZonedDateTime().formatDateTime(),
                    it.temperatureCelsius,
                    it.measurementType
                )
            }
            ?.takeIf { it.isNotEmpty() },
        data.temperatureDelta?.let {
            listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType))
        },
        metadata.healthDevices
            .map { HealthDeviceSvModel(it.model, it.manufacturer, it.category) }
            .takeIf { it.isNotEmpty() }
    )
}
