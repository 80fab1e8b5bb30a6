/*
 * Per-period activity figures, mostly durations in seconds, plus granular activity-level entries;
 * every field is nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData

data class SummaryActivityData(
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
)
