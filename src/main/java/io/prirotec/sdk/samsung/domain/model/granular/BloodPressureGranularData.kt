/*
 * Records one systolic and diastolic blood pressure pair, in mmHg, at a single Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BloodPressureGranularData(
    override val dateTime: Instant,
    val systolicMmHg: Double,
    val diastolicMmHg: Double
) : HealthDataGranular()
