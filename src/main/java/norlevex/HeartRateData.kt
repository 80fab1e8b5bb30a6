/*
 * Holds an optional heart-rate and heart-rate-variability summary, with every field nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

public data class HeartRateData(
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrGranularData: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?
) {
    /**
     * True as soon as any one of the nine fields is non-null; an empty granular list still counts,
     * because only null is checked.
     */
    public fun hasData(): Boolean = if (hrMaximumBpm != null || hrMinimumBpm != null || hrAvgBpm != null || hrRestingBpm != null || hrGranularData != null || hrvAvgRmssd != null || hrvAvgSdnn != null || hrvSdnnGranularData != null || hrvRmssdGranularData != null) true else false
}
