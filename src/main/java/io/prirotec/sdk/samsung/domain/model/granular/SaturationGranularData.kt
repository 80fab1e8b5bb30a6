package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

/**
 * Model for saturation data.
 */
data class SaturationGranularData(
  /** Sample date and time. */
  override val dateTime: Instant,
  /** Saturation percentage. */
  val saturationPercentage: Double,
) : HealthDataGranular()
