/*
 * Converts a SleepSummaryRecord into the SleepSummarySvModel sent to the server, adding the
 * caller's user ID and pre-existing flag. Each sub-record (duration, scores, heart rate,
 * temperature, breathing and extra data) is copied field by field. Date-times become strings
 * through formatDateTime, and the sleep date goes through formatDate. Granular lists are mapped
 * element by element and collapsed to null when empty, so the server model carries either null or
 * a non-empty granular list. toSHSleepSummary maps the same record onto the SHSleepSummary domain
 * model by flattening its grouped sections into one positional constructor call.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.SleepApneaObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummaryExtraDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.SleepSummarySvModel
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary

/**
 * Scalar values are copied unchanged. Each of the four single temperature readings becomes a
 * one-element list: a null reading gives null, while a reading of 36.5 degrees gives a list
 * holding one TemperatureObjectSvModel with 36.5 and its measurement type.
 */
fun SleepSummaryRecord.toSleepSummarySvModel(
    userID: String,
    isPreExistingData: Boolean
): SleepSummarySvModel = SleepSummarySvModel(
    userID = userID,
    dateTime = metadata.dateTime.formatDateTime(),
    sourceOfData = metadata.sourceOfData,
    isPreExistingData = isPreExistingData,
    sleepStartDateTime = durationData.sleepStartDateTime.formatDateTime(),
    sleepEndDateTime = durationData.sleepEndDateTime.formatDateTime(),
    sleepDate = durationData.sleepDate.formatDate(),
    sleepDurationSeconds = durationData.sleepDurationSeconds,
    timeInBedSeconds = durationData.timeInBedSeconds,
    lightSleepDurationSeconds = durationData.lightSleepDurationSeconds,
    remSleepDurationSeconds = durationData.remSleepDurationSeconds,
    deepSleepDurationSeconds = durationData.deepSleepDurationSeconds,
    timeToFallAsleepSeconds = durationData.timeToFallAsleepSeconds,
    timeAwakeDuringSleepSeconds = durationData.timeAwakeDuringSleepSeconds,
    sleepQualityRating1To5Score = scoresData.sleepQualityRating1To5Score,
    sleepEfficiency1To100Score = scoresData.sleepEfficiency1To100Score,
    sleepGoalSeconds = scoresData.sleepGoalSeconds,
    sleepContinuity1To5Score = scoresData.sleepContinuity1To5Score,
    sleepContinuity1To5Rating = scoresData.sleepContinuity1To5Rating,
    hrMaximumBpm = heartRateData.hrMaximumBpm,
    hrMinimumBpm = heartRateData.hrMinimumBpm,
    hrAvgBpm = heartRateData.hrAvgBpm,
    hrRestingBpm = heartRateData.hrRestingBpm,
    hrBasalBpm = heartRateData.hrBasalBpm,
    hrGranularData = heartRateData.hrGranularData?.map { it.toHrSvModel() }
        ?.takeIf { it.isNotEmpty() },
    hrvAvgRmssd = heartRateData.hrvAvgRmssd,
    hrvAvgSdnn = heartRateData.hrvAvgSdnn,
    hrvSdnnGranularData = heartRateData.hrvSdnnGranularData?.map { it.toHrvSdnnSvModel() }
        ?.takeIf { it.isNotEmpty() },
    hrvRmssdGranularData = heartRateData.hrvRmssdGranularData?.map { it.toHrvRmssdSvModel() }
        ?.takeIf { it.isNotEmpty() },
    temperatureMinimum = temperatureData.temperatureMinimum?.let { listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType)) },
    temperatureAvg = temperatureData.temperatureAvg?.let { listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType)) },
    temperatureMaximum = temperatureData.temperatureMaximum?.let { listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType)) },
    temperatureGranularData = temperatureData.temperatureGranularData?.map {
        // Each temperature sample's dateTime is converted with toZonedDateTime before formatting.
        // An empty sample list ends as null because of the takeIf that follows.
        TemperatureGranularDataSvModel(
            dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
            temperatureCelsius = it.temperatureCelsius,
            measurementType = it.measurementType,
        )
    }?.takeIf { it.isNotEmpty() },
    temperatureDelta = temperatureData.temperatureDelta?.let { listOf(TemperatureObjectSvModel(it.temperatureCelsius, it.measurementType)) },
    breathsMinimumPerMin = breathingData.breathsMinimumPerMin,
    breathsAvgPerMin = breathingData.breathsAvgPerMin,
    breathsMaximumPerMin = breathingData.breathsMaximumPerMin,
    breathingGranularData = breathingData.breathingGranularData?.map {
        // Breathing samples keep only their time and breaths per minute, with the same conversion
        // to a zoned time and the same collapse of an empty list to null.
        BreathingGranularDataSvModel(
            dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
            breathsPerMin = it.breathsPerMin,
        )
    }?.takeIf { it.isNotEmpty() },
    snoringEventsCount = breathingData.snoringEventsCount,
    snoringDurationTotalSeconds = breathingData.snoringDurationTotalSeconds,
    snoringGranularData = breathingData.snoringGranularData?.map {
        // Each snoring sample keeps its interval length and event count alongside its formatted
        // time, so the per-interval counts stay separate from the overall snoringEventsCount.
        SnoringGranularDataSvModel(
            dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
            intervalDurationSeconds = it.intervalDurationSeconds,
            snoringEventsCountNumber = it.snoringEventsCount,
        )
    }?.takeIf { it.isNotEmpty() },
    saturationAvgPercentage = breathingData.saturationAvgPercentage,
    saturationMinimumPercentage = breathingData.saturationMinimumPercentage,
    saturationMaximumPercentage = breathingData.saturationMaximumPercentage,
    saturationGranularData = breathingData.saturationGranularData?.map { it.toSaturationSvModel() }
        ?.takeIf { it.isNotEmpty() },
    extraData = SleepSummaryExtraDataSvModel(
        sleepApnea = extraData.sleepApnea?.map {
            // Apnea entries format startTime directly without toZonedDateTime, and there is no
            // takeIf here, so an empty list stays empty rather than becoming null. The extraData
            // wrapper is always built, even when sleepApnea is null.
            SleepApneaObjectSvModel(
                startTime = it.startTime.formatDateTime(),
                sign = it.sign,
            )
        }
    ),
)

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
    durationData.lightSleepDurationSeconds,
    durationData.remSleepDurationSeconds,
    durationData.deepSleepDurationSeconds,
    durationData.timeToFallAsleepSeconds,
    durationData.timeAwakeDuringSleepSeconds,
    scoresData.sleepQualityRating1To5Score,
    scoresData.sleepEfficiency1To100Score,
    scoresData.sleepGoalSeconds,
    scoresData.sleepContinuity1To5Score,
    scoresData.sleepContinuity1To5Rating,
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
