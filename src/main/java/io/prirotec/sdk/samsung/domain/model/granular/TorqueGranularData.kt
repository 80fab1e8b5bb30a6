/*
 * Pairs a torque value with an interval duration, stamped with a dateTime.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TorqueGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val torqueNewtonMeters: Double
) : HealthDataGranular()
