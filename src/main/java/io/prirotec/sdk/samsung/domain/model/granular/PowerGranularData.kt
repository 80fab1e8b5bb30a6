package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for power data.
 */
data class PowerGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** Power in watts. */
  val powerWatts: Double,
) : HealthDataGranular()
