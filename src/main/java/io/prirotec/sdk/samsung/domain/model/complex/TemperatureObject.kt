/*
 * Holds one body temperature in degrees Celsius with a text label for the measurement type, behind
 * a private constructor.
 */
package io.prirotec.sdk.samsung.domain.model.complex

/**
 * Temperature Model
 *
 * Represents one body-temperature reading:
 * - temperatureCelsius : measured temperature in degrees Celsius
 * - measurementType : kind of measurement taken
 */
data class TemperatureObject private constructor(
    val temperatureCelsius: Double,
    val measurementType: String
) {
    companion object {
        fun create(temperatureCelsius: Double, measurementType: String): TemperatureObject =
            TemperatureObject(temperatureCelsius, measurementType)
    }
}
