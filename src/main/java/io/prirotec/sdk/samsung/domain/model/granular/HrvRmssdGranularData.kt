package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Represents granular Heart Rate Variability (HRV) data based on the Root Mean Square of Successive Differences (RMSSD) metric.
 *
 * This data class captures the RMSSD value, representing the square root of the average of the squared differences between consecutive R-R intervals, recorded at a specific date and time.
 *
 * @property dateTime The timestamp indicating when the HRV-RMSSD data was recorded, represented as an [Instant].
 * @property hrvRmssd The HRV-RMSSD value, indicating the variability of time between heartbeats.
 */
data class HrvRmssdGranularData(
    override val dateTime: Instant,
    val hrvRmssd: Double,
) : HealthDataGranular()
