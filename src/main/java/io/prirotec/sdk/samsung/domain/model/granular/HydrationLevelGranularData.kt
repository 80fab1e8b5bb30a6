/*
 * Holds a timestamped granular sample with an interval length in seconds and a hydration level
 * percentage.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HydrationLevelGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val hydrationLevelPercentage: Double
) : HealthDataGranular()
