package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for position data.
 */
data class PositionGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** Latitude in degrees. */
  val latDeg: Double,
  /** Longitude in degrees. */
  val lngDeg: Double,
) : HealthDataGranular()
