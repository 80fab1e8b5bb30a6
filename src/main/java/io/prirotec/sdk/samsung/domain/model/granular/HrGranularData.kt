/*
 * Holds a single heart-rate value in bpm as a timestamped granular sample.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HrGranularData(
    override val dateTime: Instant,
    val hrBpm: Int
) : HealthDataGranular()
