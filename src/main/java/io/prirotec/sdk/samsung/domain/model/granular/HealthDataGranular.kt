/*
 * Base type for the granular samples, each of which must supply an Instant timestamp named
 * dateTime.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

abstract class HealthDataGranular {
    abstract val dateTime: Instant
}
