package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Represents granular Heart Rate Variability (HRV) data based on the Standard Deviation of R-R intervals (SDNN) metric.
 *
 * This data class captures the SDNN value, which represents the standard deviation of the time between heartbeats (R-R intervals), recorded at a specific date and time.
 *
 * @property dateTime The timestamp indicating when the HRV-SDNN data was recorded, represented as an [Instant].
 * @property hrvSdnn The HRV-SDNN value, indicating the variability of the time between heartbeats.
 */
data class HrvSdnnGranularData(
    override val dateTime: Instant,
    val hrvSdnn: Double
) : HealthDataGranular()
