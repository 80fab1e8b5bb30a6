/*
 * Holds a timestamped granular sample with a lap count and an interval length in seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class LapGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val laps: Int
) : HealthDataGranular()
