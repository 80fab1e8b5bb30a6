package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for stress data.
 */
data class StressGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Stress score. */
  val stressScore: Int,
) : HealthDataGranular()
