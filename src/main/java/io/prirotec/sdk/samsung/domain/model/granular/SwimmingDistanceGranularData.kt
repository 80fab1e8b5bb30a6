package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for swimming data.
 */
data class SwimmingDistanceGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** Swimming distance in meters. */
  val swimmingDistanceMeters: Double,
) : HealthDataGranular()
