/*
 * Holds a single menstruation flow value as a timestamped granular sample.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class MenstruationFlowGranularData(
    override val dateTime: Instant,
    val flowMl: Double
) : HealthDataGranular()
