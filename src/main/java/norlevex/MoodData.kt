package norlevex

/**
 * MoodData - Mood event data
 */
data class MoodData(
    val moodMinimumScale: Double?,
    val moodAvgScale: Double?,
    val moodMaximumScale: Double?,
    val moodGranularData: List<Any?>?,
    val moodDeltaScale: Double?
)
