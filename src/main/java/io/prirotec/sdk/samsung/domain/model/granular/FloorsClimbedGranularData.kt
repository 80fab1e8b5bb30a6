/*
 * Pairs a floors-climbed count, stored as a Double, with its Instant timestamp and an interval
 * length in seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class FloorsClimbedGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val floorsClimbed: Double
) : HealthDataGranular()
