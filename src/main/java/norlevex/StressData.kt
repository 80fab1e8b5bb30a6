/*
 * Holds stress durations in seconds, stress levels and granular samples; every field is nullable,
 * so readers must handle absent values.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData

data class StressData(
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val tssGranularData: List<TssGranularData>?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?,
)
