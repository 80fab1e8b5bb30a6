/*
 * Holds one sleep session's summary as an immutable value. The moment it describes, its source,
 * the physical-activity flag, start and end times and a calendar date are always present. Every
 * duration, score, heart rate, HRV, temperature, breathing, snoring and saturation figure is
 * nullable. Aggregate figures sit beside optional lists of granular samples for the same metric,
 * so a consumer can read either the totals or the series.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.complex.TemperatureObject
import io.prirotec.sdk.samsung.domain.model.granular.BreathingGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SnoringGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * As a data class, equals, hashCode and copy cover every property, granular lists included. The
 * constructor checks nothing: sleepEndDateTime need not follow sleepStartDateTime, and the 1-to-5
 * and 1-to-100 scales in score names are not enforced. A null list and an empty list stay distinct
 * values.
 */
data class SHSleepSummary(
    val dateTime: ZonedDateTime,
    val sourceOfData: String,
    val wasTheUserUnderPhysicalActivity: Boolean,
    val sleepStartDateTime: ZonedDateTime,
    val sleepEndDateTime: ZonedDateTime,
    val sleepDate: LocalDate,
    val sleepDurationSeconds: Int?,
    val timeInBedSeconds: Int?,
    val lightSleepDurationSeconds: Int?,
    val remSleepDurationSeconds: Int?,
    val deepSleepDurationSeconds: Int?,
    val timeToFallAsleepSeconds: Int?,
    val timeAwakeDuringSleepSeconds: Int?,
    val sleepQualityRating1To5Score: Int?,
    val sleepEfficiency1To100Score: Int?,
    val sleepGoalSeconds: Int?,
    val sleepContinuity1To5Score: Int?,
    val sleepContinuity1To5Rating: Int?,
    val hrMaximumBpm: Int?,
    val hrMinimumBpm: Int?,
    val hrAvgBpm: Int?,
    val hrRestingBpm: Int?,
    val hrBasalBpm: Int?,
    val hrGranularData: List<HrGranularData>?,
    val hrvAvgRmssd: Double?,
    val hrvAvgSdnn: Double?,
    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,
    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,
    val temperatureMinimum: TemperatureObject?,
    val temperatureAvg: TemperatureObject?,
    val temperatureMaximum: TemperatureObject?,
    val temperatureGranularData: List<TemperatureGranularData>?,
    val temperatureDelta: TemperatureObject?,
    val breathsMinimumPerMin: Double?,
    val breathsAvgPerMin: Double?,
    val breathsMaximumPerMin: Double?,
    val breathingGranularData: List<BreathingGranularData>?,
    val snoringEventsCount: Int?,
    val snoringDurationTotalSeconds: Int?,
    val snoringGranularData: List<SnoringGranularData>?,
    val saturationAvgPercentage: Double?,
    val saturationMinimumPercentage: Double?,
    val saturationMaximumPercentage: Double?,
    val saturationGranularData: List<SaturationGranularData>?
)
