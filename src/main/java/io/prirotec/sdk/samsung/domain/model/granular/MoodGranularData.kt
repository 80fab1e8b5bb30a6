/*
 * Holds a timestamped granular sample with a mood scale value and an interval length in seconds.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class MoodGranularData(
    override val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val moodScale: Double
) : HealthDataGranular()
