/*
 * Records one integer activity level reading at a single Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class ActivityLevelGranularData(
    override val dateTime: Instant,
    val activityLevel: Int
) : HealthDataGranular()
