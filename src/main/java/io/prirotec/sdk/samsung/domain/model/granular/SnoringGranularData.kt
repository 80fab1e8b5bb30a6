package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for snoring data.
 */
data class SnoringGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Duration of the interval in seconds. */
  val intervalDurationSeconds: Int,
  /** Number of snoring events. */
  val snoringEventsCount: Int,
) : HealthDataGranular()
