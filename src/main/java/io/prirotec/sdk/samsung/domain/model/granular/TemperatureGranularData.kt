/*
 * Carries one temperature value and its measurement type at an instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TemperatureGranularData(
    override val dateTime: Instant,
    val temperatureCelsius: Double,
    val measurementType: String
) : HealthDataGranular()
