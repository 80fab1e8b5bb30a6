/*
 * Stress summary holding durations in seconds split by stress level, average and maximum levels,
 * and granular samples, and any field may be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.StressGranularData

data class SummaryStressData(
  val stressAtRestDurationSeconds: Int?,
  val stressDurationSeconds: Int?,
  val lowStressDurationSeconds: Int?,
  val mediumStressDurationSeconds: Int?,
  val highStressDurationSeconds: Int?,
  val stressGranularData: List<StressGranularData>?,
  val stressAvgLevel: Int?,
  val stressMaximumLevel: Int?,
)
