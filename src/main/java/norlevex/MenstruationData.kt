/*
 * Holds one menstruation cycle reading, with every field nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.MenstruationFlowGranularData

import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Only the update time, start date and predicted-cycle flag default to null; callers must pass the
 * other fields, even as null.
 */
data class MenstruationData(
    val lastUpdatedDatetime: ZonedDateTime? = null,
    val periodStartDate: LocalDate? = null,
    val cycleDay: Int?,
    val cycleLengthDays: Int?,
    val predictedCycleLengthDays: Int?,
    val currentPhase: String?,
    val lengthOfCurrentPhaseDays: Int?,
    val daysUntilNextPhase: Int?,
    val isAPredictedCycle: Boolean? = null,
    val menstruationFlowGranularData: List<MenstruationFlowGranularData>?
)
