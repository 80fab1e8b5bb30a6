package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData

import io.prirotec.sdk.samsung.domain.model.complex.TemperatureObject

/**
 * Nested data structure for temperature
 */
data class TemperatureData(
    val temperatureMinimum: TemperatureObject?,
    val temperatureAvg: TemperatureObject?,
    val temperatureMaximum: TemperatureObject?,
    val temperatureGranularData: List<TemperatureGranularData>?,
    val temperatureDelta: TemperatureObject?,
)
