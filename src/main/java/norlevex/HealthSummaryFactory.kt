/*
 * Builds heart-rate data from summary values. A bpm of zero becomes null and each empty granular
 * list becomes null, so missing measurements are left unset. Resting bpm is always null.
 */
package norlevex

fun createHealthSummary(
    hrMaximumBpm: Int,
    hrMinimumBpm: Int,
    hrAvgBpm: Int,
    hrGranularData: List<HrGranularData>,
    hrvSdnnGranularData: List<HrvGranularData>,
    hrvRmssdGranularData: List<HrvGranularData>
): HeartRateData {
    val avgRmssd = 0.0
    val avgSdnn = 0.0
    return HeartRateData(
        maximumBpm = hrMaximumBpm.takeIf { it != 0 },
        minimumBpm = hrMinimumBpm.takeIf { it != 0 },
        avgBpm = hrAvgBpm.takeIf { it != 0 },
        restingBpm = null,
        granularData = hrGranularData.takeIf { it.isNotEmpty() },
        hrvMssd = toHrvValue(avgRmssd),
        hrvSdnn = toHrvValue(avgSdnn),
        hrvGranularData = hrvSdnnGranularData.takeIf { it.isNotEmpty() },
        hrvMssdGranularData = hrvRmssdGranularData.takeIf { it.isNotEmpty() }
    )
}
