/*
 * Blood pressure section of a body summary or a blood pressure event: the average reading of the
 * period, if any, and the individual readings it was computed from.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData

data class BloodPressureData(
    val bloodPressureObject: BloodPressureObject?,
    val granularData: List<BloodPressureGranularData>?,
)
