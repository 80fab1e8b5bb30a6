package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.MoodGranularData

/**
 * MoodData - Mood event data
 */
data class MoodData(
    val moodMinimumScale: Double?,
    val moodAvgScale: Double?,
    val moodMaximumScale: Double?,
    val moodGranularData: List<MoodGranularData>?,
    val moodDeltaScale: Double?
)
