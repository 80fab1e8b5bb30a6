/*
 * Carries a single VO2 value at an instant, with no interval.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class Vo2GranularData(
    override val dateTime: Instant,
    val vo2MlPerMinPerKg: Double
) : HealthDataGranular()
