/*
 * Pairs an active step count with its Instant timestamp and an interval length in seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ActiveStepsGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val activeSteps: Int
) : HealthDataGranular()
