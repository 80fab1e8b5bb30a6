/*
 * Pairs a traveled distance with an interval duration, stamped with the overridden dateTime.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class TraveledDistanceGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val traveledDistanceMeters: Double
) : HealthDataGranular()
