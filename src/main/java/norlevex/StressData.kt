/*
 * Holds stress durations in seconds, stress levels and granular samples; every field is nullable,
 * so readers must handle absent values.
 */
package norlevex

data class StressData(
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val tssGranularData: List<Any>?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?,
)
