/*
 * Records one blood glucose reading, in mg/dL, at a single Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class BloodGlucoseGranularData(
    override val dateTime: Instant,
    val bloodGlucoseMgPerDl: Double
) : HealthDataGranular()
