/*
 * Wraps stress samples in a summary whose duration and level fields are always null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.StressGranularData

object StressSummaryFactory {

  /**
   * An empty sample list is stored as null rather than as an empty list.
   */
  fun buildSummary(stressGranularData: List<StressGranularData>): SummaryStressData {
    return SummaryStressData(
      stressAtRestDurationSeconds = null,
      stressDurationSeconds = null,
      lowStressDurationSeconds = null,
      mediumStressDurationSeconds = null,
      highStressDurationSeconds = null,
      stressGranularData = stressGranularData.ifEmpty { null },
      stressAvgLevel = null,
      stressMaximumLevel = null,
    )
  }
}
