/*
 * Holds one recorded activity event: its start and end times, its duration and type name, and
 * optional breakdowns of seconds spent at each intensity, energy figures in kilojoules and untyped
 * granular data.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.ActivityLevelGranularData
import java.time.ZonedDateTime

data class EventActivityData(
    val activityStartDateTime: ZonedDateTime,
    val activityEndDateTime: ZonedDateTime,
    val activityDurationSeconds: Int,
    val activityTypeName: String,
    val activeSeconds: Int?,
    val restSeconds: Int?,
    val lowIntensitySeconds: Int?,
    val moderateIntensitySeconds: Int?,
    val vigorousIntensitySeconds: Int?,
    val inactivitySeconds: Int?,
    val activityLevelGranularData: List<ActivityLevelGranularData>?,
    val continuousInactivePeriods: Int?,
    val activityStrainLevel: Int?,
    val activityWorkKilojoules: Double?,
    val activityEnergyKilojoules: Double?,
    val activityEnergyPlannedKilojoules: Double?
)
