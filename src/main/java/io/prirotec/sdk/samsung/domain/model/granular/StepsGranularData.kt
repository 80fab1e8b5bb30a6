package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for steps data.
 */
data class StepsGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** Step count. */
  val steps: Int,
) : HealthDataGranular()
