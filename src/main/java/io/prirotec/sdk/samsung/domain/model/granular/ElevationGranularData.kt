/*
 * Pairs an elevation change in meters with its Instant timestamp and an interval length in
 * seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ElevationGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val elevationChangeMeters: Double
) : HealthDataGranular()
