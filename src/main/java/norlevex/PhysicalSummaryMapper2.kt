/*
 * Converts a device-side PhysicalSummary into the PhysicalSummarySvModel sent to the server, one
 * field at a time. Scalar totals for distance, oxygenation, activity, calories, heart rate and
 * stress are copied unchanged. Each granular sample list is rebuilt entry by entry, with its
 * timestamp turned into a zoned value and formatted by ZonedTimeFormatter. Some sample kinds are
 * converted by GranularDataMapper instead of inline. A few server fields take differently named
 * sources, such as a granular sample's elevationChange from elevationChangeMeters and
 * vo2MlPerMin from vo2MlPerMinPerKg.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.PhysicalSummarySvModel

/**
 * The summary does not supply userID or preExistingData; the caller passes them and they are
 * copied into userID and isPreExistingData as given.
 */
fun PhysicalSummary.toSummaryModel(
    userID: String,
    preExistingData: Boolean
): PhysicalSummarySvModel = run {
    // The source tag comes from the summary's metadata, while the pre-existing flag comes from the
    // argument, so the two metadata fields can come from different places.
    val sourceOfData = metadata.sourceOfData

    PhysicalSummarySvModel(
        userID = userID,
        dateTime = metadata.dateTime.run {
            // The summary's own timestamp goes straight to the formatter, unlike the granular
            // samples below, which first pass through toZonedDateTime.
            formatDateTime()
        },
        sourceOfData = sourceOfData,
        isPreExistingData = preExistingData,
        // Distance Data
        steps = distanceData.run {
            steps
        },
        stepsGranularData = distanceData.run {
            // A null list stays null through ?.map, and an empty list maps to an empty list that
            // ifEmpty turns into null, so the server model never gets an empty steps list. For
            // example, two samples in give two StepsGranularDataSvModel entries out, in the same
            // order, each keeping its interval length and step count.
            stepsGranularData?.map {
                StepsGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    steps = it.steps
                )
            }?.ifEmpty { null }
        },
        activeSteps = distanceData.run {
            activeSteps
        },
        activeStepsGranularData = distanceData.run {
            // Follows the same null and empty rule as the steps list, and each entry keeps its
            // interval length and active step count.
            activeStepsGranularData?.map {
                ActiveStepsGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    steps = it.activeSteps
                )
            }?.ifEmpty { null }
        },
        walkedDistanceMeters = distanceData.run { walkedDistanceMeters },
        traveledDistanceMeters = distanceData.run { traveledDistanceMeters },
        traveledDistanceGranularData = distanceData.run {
            // Each distance sample keeps its interval length and metres, and only its timestamp is
            // reformatted.
            traveledDistanceGranularData?.map {
                TraveledDistanceGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    traveledDistanceMeters = it.traveledDistanceMeters,
                )
            }?.ifEmpty { null }
        },
        floorsClimbed = distanceData.run {
            floorsClimbed
        },
        floorsClimbedGranularData = distanceData.run {
            // Floors-climbed samples follow the same pattern, so an absent or empty list leaves
            // the field null.
            floorsClimbedGranularData?.map {
                FloorsClimbedGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    floorsClimbed = it.floorsClimbed
                )
            }?.ifEmpty { null }
        },
        elevationAvgAltitudeMeters = distanceData.run {
            elevationAvgAltitudeMeters
        },
        elevationMinimumAltitudeMeters = distanceData.run {
            elevationMinimumAltitudeMeters
        },
        elevationMaximumAltitudeMeters = distanceData.run {
            elevationMaximumAltitudeMeters
        },
        elevationLossActualAltitudeMeters = distanceData.run {
            elevationLossActualAltitudeMeters
        },
        elevationGainActualAltitudeMeters = distanceData.run {
            elevationGainActualAltitudeMeters
        },
        elevationPlannedGainMeters = distanceData.run {
            elevationPlannedGainMeters
        },
        elevationGranularData = distanceData.run {
            // These samples carry a change in metres per interval, not an absolute altitude. The
            // average, minimum, maximum, gain and loss values above are copied as given and are
            // not computed from these samples.
            elevationGranularData?.map {
                ElevationGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    elevationChange = it.elevationChangeMeters
                )
            }?.ifEmpty { null }
        },
        swimmingNumStrokes = distanceData.run {
            swimmingNumStrokes
        },
        swimmingNumLaps = distanceData.run {
            swimmingNumLaps
        },
        swimmingPoolLengthMeters = distanceData.run {
            swimmingPoolLengthMeters
        },
        swimmingTotalDistanceMeters = distanceData.run {
            swimmingTotalDistanceMeters
        },
        swimmingDistanceGranularData = distanceData.run {
            // Swimming distance samples keep their interval length and metres, and the stroke, lap
            // and pool values above are copied separately.
            swimmingDistanceGranularData?.map {
                SwimmingDistanceGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    swimmingDistanceMeters = it.swimmingDistanceMeters,
                )
            }?.ifEmpty { null }
        },
        // Oxygenation Data
        saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
        saturationGranularData = oxygenationData.run {
            // GranularDataMapper.toSaturationSvModel converts each saturation sample, so the
            // per-entry format lives in that mapper. The empty-to-null rule is still applied here.
            saturationGranularData?.map {
                it.toSaturationSvModel()
            }?.ifEmpty { null }
        },
        vo2MaxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
        vo2GranularData = oxygenationData.run {
            vo2GranularData?.map {
                // VO2 samples have no interval duration, so only the formatted timestamp and the
                // value are sent.
                Vo2GranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    vo2MlPerMin = it.vo2MlPerMinPerKg
                )
            }?.ifEmpty { null }
        },
        // Activity Data
        activeSeconds = activityData.activeSeconds,
        restSeconds = activityData.restSeconds,
        lowIntensitySeconds = activityData.lowIntensitySeconds,
        moderateIntensitySeconds = activityData.moderateIntensitySeconds,
        vigorousIntensitySeconds = activityData.vigorousIntensitySeconds,
        inactivitySeconds = activityData.inactivitySeconds,
        activityLevelGranularData = activityData.run {
            activityLevelGranularData?.map {
                // Activity level samples also carry only a formatted timestamp and the level.
                ActivityLevelGranularDataSvModel(
                    dateTime = it.dateTime
                        .toZonedDateTime()
                        .formatDateTime(),
                    activityLevel = it.activityLevel
                )
            }?.ifEmpty { null }
        },
        continuousInactivePeriods = activityData.continuousInactivePeriods,
        // Calories
        caloriesNetIntakeKcal = caloriesData.caloriesNetIntakeKcal,
        caloriesExpenditureKcal = caloriesData.caloriesExpenditureKcal,
        caloriesNetActiveKcal = caloriesData.caloriesNetActiveKcal,
        caloriesBasalMetabolicRateKcal = caloriesData.caloriesBasalMetabolicRateKcal,
        // Heart Rate Data
        hrMaximumBpm = heartRateData.hrMaximumBpm,
        hrMinimumBpm = heartRateData.hrMinimumBpm,
        hrAvgBpm = heartRateData.hrAvgBpm,
        hrRestingBpm = heartRateData.hrRestingBpm,
        hrGranularData = heartRateData.run {
            // Heart rate samples, and the SDNN and RMSSD variability samples below, each go
            // through their own GranularDataMapper function. An absent or empty list leaves the
            // field null.
            hrGranularData?.map {
                it.toHrSvModel()
            }?.ifEmpty { null }
        },
        hrvAvgRmssd = heartRateData.hrvAvgRmssd,
        hrvAvgSdnn = heartRateData.hrvAvgSdnn,
        hrvSdnnGranularData = heartRateData.run {
            // The SDNN and RMSSD lists are mapped independently, so one can be null while the
            // other is filled.
            hrvSdnnGranularData?.map {
                it.toHrvSdnnSvModel()
            }?.ifEmpty { null }
        },
        hrvRmssdGranularData = heartRateData.run {
            hrvRmssdGranularData?.map {
                it.toHrvRmssdSvModel()
            }?.ifEmpty { null }
        },
        // Stress Data
        stressAtRestDurationSeconds = stressData.run { stressAtRestDurationSeconds },
        stressDurationSeconds = stressData.run { stressDurationSeconds },
        lowStressDurationSeconds = stressData.run { lowStressDurationSeconds },
        mediumStressDurationSeconds = stressData.run { mediumStressDurationSeconds },
        highStressDurationSeconds = stressData.run { highStressDurationSeconds },
        stressGranularData = stressData.stressGranularData?.map {
            // Stress samples are mapped directly from stressData without a run block, with the
            // same null and empty handling. Each keeps only its formatted time and stress score.
            StressGranularDataSvModel(
                dateTime = it.dateTime
                    .toZonedDateTime()
                    .formatDateTime(),
                stressScore = it.stressScore
            )
        }?.ifEmpty { null },
        stressAvgLevel = stressData.run { stressAvgLevel },
        stressMaximumLevel = stressData.run { stressMaximumLevel }
    )
}
