/*
 * Carries sleep heart rate and heart rate variability summaries plus optional granular series;
 * every field is nullable, so missing metrics stay null.
 */
package norlevex

/**
 * Heart rate values are whole bpm and HRV averages are doubles; granular heart rate uses a mutable
 * ArrayList, while HRV series are read-only lists.
 */
internal data class SleepHeartRateData(
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrBasalBpm: Int?,
    val hrGranularData: ArrayList<HeartRateGranularData>?,
    val hrvAvgRmssd: Double?, // RMSSD stands for Root Mean Square of Successive Differences.
    val hrvAvgSdnn: Double?, // SDNN stands for Standard Deviation of NN intervals
    val hrvSdnnGranularData: List<HeartRateVariabilitySdnnGranularData>?, // Heart rate variability SDNN measurements
    val hrvRmssdGranularData: List<HeartRateVariabilityRmssdGranularData>? // Heart rate variability RMSSD measurements
)
