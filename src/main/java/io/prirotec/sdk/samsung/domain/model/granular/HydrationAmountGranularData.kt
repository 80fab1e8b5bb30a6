/*
 * Holds a timestamped granular sample with an interval length in seconds and a hydration amount.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class HydrationAmountGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val hydrationAmountMl: Double
) : HealthDataGranular()
