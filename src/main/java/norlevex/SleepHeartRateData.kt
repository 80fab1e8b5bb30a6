/*
 * Carries sleep heart rate and heart rate variability summaries plus optional granular series;
 * every field is nullable, so missing metrics stay null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

/**
 * Heart rate values are whole bpm and HRV averages are doubles; granular heart rate uses a mutable
 * ArrayList, while HRV series are read-only lists.
 */
data class SleepHeartRateData(
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrBasalBpm: Int?,
    val hrGranularData: ArrayList<HrGranularData>?,
    val hrvAvgRmssd: Double?, // RMSSD stands for Root Mean Square of Successive Differences.
    val hrvAvgSdnn: Double?, // SDNN stands for Standard Deviation of NN intervals
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?, // Heart rate variability SDNN measurements
    val hrvRmssdGranularData: List<HrvRmssdGranularData>? // Heart rate variability RMSSD measurements
)
