/*
 * Pairs a cadence value in rpm with its Instant timestamp and an interval length in seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class CadenceGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val cadenceRpm: Double
) : HealthDataGranular()
