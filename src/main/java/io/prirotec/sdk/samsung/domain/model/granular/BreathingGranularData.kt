/*
 * Records one breathing rate, in breaths per minute, at a single Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BreathingGranularData(
    override val dateTime: Instant,
    val breathsPerMin: Double
) : HealthDataGranular()
