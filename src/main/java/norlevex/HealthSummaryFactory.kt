/*
 * Builds heart-rate data from summary values. A bpm of zero becomes null and each empty granular
 * list becomes null, so missing measurements are left unset. Resting bpm is always null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

fun createHeartRateData(
    hrMaximumBpm: Int,
    hrMinimumBpm: Int,
    hrAvgBpm: Int,
    hrGranularData: List<HrGranularData>,
    hrvSdnnGranularData: List<HrvSdnnGranularData>,
    hrvRmssdGranularData: List<HrvRmssdGranularData>
): HeartRateData {
    val avgRmssd = 0.0
    val avgSdnn = 0.0
    return HeartRateData(
        hrMaximumBpm = hrMaximumBpm.takeIf { it != 0 },
        hrMinimumBpm = hrMinimumBpm.takeIf { it != 0 },
        hrAvgBpm = hrAvgBpm.takeIf { it != 0 },
        hrRestingBpm = null,
        hrGranularData = hrGranularData.takeIf { it.isNotEmpty() },
        hrvAvgRmssd = ValueUtils.nonZeroOrNull(avgRmssd),
        hrvAvgSdnn = ValueUtils.nonZeroOrNull(avgSdnn),
        hrvSdnnGranularData = hrvSdnnGranularData.takeIf { it.isNotEmpty() },
        hrvRmssdGranularData = hrvRmssdGranularData.takeIf { it.isNotEmpty() }
    )
}
