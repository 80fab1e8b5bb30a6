package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for speed data.
 */
data class SpeedGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** The speed. */
  val speedMetersPerSecond: Double,
) : HealthDataGranular()
