/*
 * Holds one immutable snapshot of body measurements tied to a single zoned timestamp, a source
 * string and a physical-activity flag, which are its only non-null values. Every other metric is
 * nullable and grouped by topic, and most topics pair summary figures such as averages, minimums
 * or maximums with an optional list of granular samples. The class has no logic of its own: units
 * appear only in the property names, and nothing converts, validates or reconciles the summary
 * figures with their granular lists. Equality, hashing, copy and toString come from the data
 * class, and list-typed fields compare by content.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.complex.TemperatureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationLevelGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MenstruationFlowGranularData
import io.prirotec.sdk.samsung.domain.model.granular.MoodGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import io.prirotec.sdk.samsung.domain.model.granular.Vo2GranularData

import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * No parameter has a default value, so every caller must pass every field, including each null,
 * and named arguments keep the long list readable. A data class numbers its component functions by
 * declaration order, so moving or inserting a parameter shifts every later componentN and breaks
 * any positional destructuring. The three time types differ in meaning: dateTime keeps its zone,
 * lastUpdatedDatetime is an instant with no zone, and periodStartDate is a calendar date with no
 * time of day.
 */
data class SHBodySummary(

    val dateTime: ZonedDateTime,

    val sourceOfData: String,

    val wasTheUserUnderPhysicalActivity: Boolean,

    /**
     * Body
     * */
    val waistCircumferenceCm: Double?,

    val hipCircumferenceCm: Double?,

    val chestCircumferenceCm: Double?,

    val boneCompositionPercentage: Double?,

    val muscleCompositionPercentage: Double?,

    val waterCompositionPercentage: Double?,

    val weightKg: Double?,

    val heightCm: Double?,

    val bmi: Double?,

    /**
     * BloodGlucose
     * */
    val bloodGlucoseAvgMgPerDl: Double?,

    val bloodGlucoseGranularData: List<BloodGlucoseGranularData>?,

    /**
     * BloodPressure
     * */
    val bloodPressureAvg: BloodPressureObject?,

    val bloodPressureGranularData: List<BloodPressureGranularData>?,

    /**
     * Hydration
     * */
    val waterTotalConsumptionMl: Double?,

    val hydrationAmountGranularData: List<HydrationAmountGranularData>?,

    val hydrationLevelGranularData: List<HydrationLevelGranularData>?,

    /**
     * HR
     * */
    val hrMaximumBpm: Int?,

    val hrMinimumBpm: Int?,

    val hrAvgBpm: Int?,

    val hrRestingBpm: Int?,

    val hrGranularData: List<HrGranularData>?,

    /**
     * HRV
     * */
    val hrvAvgRmssd: Double?,

    val hrvAvgSdnn: Double?,

    val hrvSdnnGranularData: List<HrvSdnnGranularData>?,

    val hrvRmssdGranularData: List<HrvRmssdGranularData>?,

    /**
     * Mood
     * */
    val moodMinimumScale: Double?,

    val moodAvgScale: Double?,

    val moodMaximumScale: Double?,

    val moodGranularData: List<MoodGranularData>?,

    val moodDeltaScale: Double?,

    /**
     * Nutrition
     * */
    val foodIntake: Double?,

    val caloriesIntakeKcal: Double?,

    val proteinIntakeG: Double?,

    val sugarIntakeG: Double?,

    val fatIntakeG: Double?,

    val transFatIntakeG: Double?,

    val carbohydratesIntakeG: Double?,

    val fiberIntakeG: Double?,

    val alcoholIntakeG: Double?,

    val sodiumIntakeMg: Double?,

    val cholesterolIntakeMg: Double?,

    /**
     * Saturation
     * */
    val saturationAvgPercentage: Double?,

    val saturationGranularData: List<SaturationGranularData>?,

    /**
     * Vo2
     * */
    val vo2MaxMlPerMinPerKg: Double?,

    val vo2GranularData: List<Vo2GranularData>?,

    /**
     * Temperature
     * */
    val temperatureMinimum: TemperatureObject?,

    val temperatureAvg: TemperatureObject?,

    val temperatureMaximum: TemperatureObject?,

    val temperatureGranularData: List<TemperatureGranularData>?,

    val temperatureDelta: TemperatureObject?,

    /**
     * MENSTRUATION
     * */
    val lastUpdatedDatetime: Instant?,
    val periodStartDate: LocalDate?,
    val cycleDay: Int?,
    val cycleLengthDays: Int?,
    val predictedCycleLengthDays: Int?,
    val currentPhase: String?,
    val lengthOfCurrentPhaseDays: Int?,
    val daysUntilNextPhase: Int?,
    val isAPredictedCycle: Boolean?,
    val menstruationFlowGranularData: List<MenstruationFlowGranularData>?,
)
