/*
 * Builds a TemperatureObject, returning null when nonZeroOrNull yields null for the value or when
 * the measurement type is "N/A".
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.TemperatureObject

object TemperatureObjectFactory {
    fun createTemperatureObject(value: Double, measurementType: String): TemperatureObject? {
        return TemperatureObject.create(
            ValueUtils.nonZeroOrNull(value) ?: return null,
            measurementType.takeIf { it != "N/A" } ?: return null
        )
    }
}
