/*
 * Pairs an integer TSS score with an interval duration and dateTime.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TssGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val tssScore: Int
) : HealthDataGranular()
