/*
 * Maps a SleepSummaryRecord onto the SHSleepSummary domain model by flattening its grouped
 * sections into one positional constructor call. The groups are metadata, duration, scores, heart
 * rate, temperature and breathing.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHSleepSummary

/**
 * Arguments are passed by position, not by name, so their order must match SHSleepSummary's
 * constructor parameter order exactly. Swapping two values of the same type, such as two second
 * counts, would compile and silently store wrong data. Each value is forwarded as is, with no
 * conversion or null handling here.
 */
fun SleepSummaryRecord.toSHSleepSummary(): SHSleepSummary = SHSleepSummary(
    metadata.dateTime,
    metadata.sourceOfData,
    metadata.wasTheUserUnderPhysicalActivity,
    durationData.sleepStartDateTime,
    durationData.sleepEndDateTime,
    durationData.sleepDate,
    durationData.sleepDurationSeconds,
    durationData.timeInBedSeconds,
    durationData.deepSleepDurationSeconds,
    durationData.lightSleepDurationSeconds,
    durationData.remSleepDurationSeconds,
    durationData.timeToFallAsleepSeconds,
    durationData.timeAwakeDuringSleepSeconds,
    scoresData.sleepQualityScore,
    scoresData.sleepEfficiencyScore,
    scoresData.sleepGoalSeconds,
    scoresData.sleepContinuityScore,
    scoresData.sleepContinuityRating,
    heartRateData.hrMaximumBpm,
    heartRateData.hrMinimumBpm,
    heartRateData.hrAvgBpm,
    heartRateData.hrRestingBpm,
    heartRateData.hrBasalBpm,
    heartRateData.hrGranularData,
    heartRateData.hrvAvgRmssd,
    heartRateData.hrvAvgSdnn,
    heartRateData.hrvSdnnGranularData,
    heartRateData.hrvRmssdGranularData,
    temperatureData.temperatureMinimum,
    temperatureData.temperatureAvg,
    temperatureData.temperatureMaximum,
    temperatureData.temperatureGranularData,
    temperatureData.temperatureDelta,
    breathingData.breathsMinimumPerMin,
    breathingData.breathsAvgPerMin,
    breathingData.breathsMaximumPerMin,
    breathingData.breathingGranularData,
    breathingData.snoringEventsCount,
    breathingData.snoringDurationTotalSeconds,
    breathingData.snoringGranularData,
    breathingData.saturationAvgPercentage,
    breathingData.saturationMinimumPercentage,
    breathingData.saturationMaximumPercentage,
    breathingData.saturationGranularData
)
