/*
 * Converts one in-memory physical event plus a user ID into the server's PhysicalEventSvModel in a
 * single pass, with no state of its own. Each section of the event (metadata, activity, calories,
 * distance, heart rate, movement, power, position, oxygenation, stress) is copied field by field,
 * and scalar values pass through untouched. Granular sample lists are rebuilt element by element:
 * their timestamps go through toZonedDateTime and are then formatted. Heart-rate, HRV and
 * saturation samples are handed to GranularDataMapper instead. Single velocity and position
 * objects are wrapped into one-element lists, so a present value is never sent as null.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.PositionObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.VelocityObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.event.PhysicalEventSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.CadenceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.LapGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PositionGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PowerGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SpeedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TorqueGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TssGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Maps a [PhysicalEvent] to the server's [PhysicalEventSvModel].
 *
 * Date-times are formatted with [ZonedTimeFormatter]; granular lists that are empty are sent as null.
 */
internal fun PhysicalEvent.toPhysicalEventSvModel(
    userID: String,
): PhysicalEventSvModel {
    // The event timestamp and the activity start and end times go to formatDateTime as they are,
    // whereas every granular sample's dateTime first passes through toZonedDateTime. Changing a
    // source time type means revisiting both paths.
    val md = metadata
    // Every argument is named, so each server field is matched to its source by name rather than
    // by position. A null scalar in the event stays null in the model, and nothing here computes
    // totals or checks ranges.
    return PhysicalEventSvModel(
        userID = userID,
        dateTime = md.dateTime.formatDateTime(),
        sourceOfData = md.sourceOfData,
        wasTheUserUnderPhysicalActivity = md.wasTheUserUnderPhysicalActivity,

        activityStartDateTime = activityData.activityStartDateTime.formatDateTime(),
        activityEndDateTime = activityData.activityEndDateTime.formatDateTime(),
        activityDurationSeconds = activityData.activityDurationSeconds,
        activityTypeName = activityData.activityTypeName,
        activeSeconds = activityData.activeSeconds,
        restSeconds = activityData.restSeconds,
        lowIntensitySeconds = activityData.lowIntensitySeconds,
        moderateIntensitySeconds = activityData.moderateIntensitySeconds,
        vigorousIntensitySeconds = activityData.vigorousIntensitySeconds,
        inactivitySeconds = activityData.inactivitySeconds,
        activityLevelGranularData = activityData.activityLevelGranularData
            ?.map {
                // Granular lists follow one pattern: a null list stays null through ?.map, and
                // takeIf turns an empty result into null. For example, null gives null, an empty
                // list maps to [] and becomes null, and two level samples become a two-element
                // list in the same order.
                ActivityLevelGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    activityLevel = it.activityLevel,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        continuousInactivePeriods = activityData.continuousInactivePeriods,
        activityStrainLevel = activityData.activityStrainLevel,
        activityWorkKilojoules = activityData.activityWorkKilojoules,
        activityEnergyKilojoules = activityData.activityEnergyKilojoules,
        activityEnergyPlannedKilojoules = activityData.activityEnergyPlannedKilojoules,

        caloriesNetIntakeKcal = caloriesData.caloriesNetIntakeKcal,
        caloriesExpenditureKcal = caloriesData.caloriesExpenditureKcal,
        caloriesNetActiveKcal = caloriesData.caloriesNetActiveKcal,
        caloriesBasalMetabolicRateKcal = caloriesData.caloriesBasalMetabolicRateKcal,
        fatPercentageOfCalories = caloriesData.fatPercentageOfCalories,
        carbohydratePercentageOfCalories = caloriesData.carbohydratePercentageOfCalories,
        proteinPercentageOfCalories = caloriesData.proteinPercentageOfCalories,

        steps = distanceData.steps,
        stepsGranularData = distanceData.stepsGranularData
            ?.map {
                // Each step sample keeps its own intervalDurationSeconds and count. The total
                // steps field above is copied separately, so the server receives both without any
                // check that the samples add up to it.
                StepsGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    steps = it.steps,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        walkedDistanceMeters = distanceData.walkedDistanceMeters,
        traveledDistanceMeters = distanceData.traveledDistanceMeters,
        traveledDistanceGranularData = distanceData.traveledDistanceGranularData
            ?.map {
                // Traveled-distance samples carry meters per interval. As with the other granular
                // lists, their order and length match the source exactly, since map neither sorts
                // nor drops entries.
                TraveledDistanceGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    traveledDistanceMeters = it.traveledDistanceMeters,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        floorsClimbed = distanceData.floorsClimbed,
        floorsClimbedGranularData = distanceData.floorsClimbedGranularData
            ?.map {
                // Floor samples are copied one to one. A zero-valued or null-valued sample is
                // still sent, because only an empty list, not empty content, is collapsed to null.
                FloorsClimbedGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    floorsClimbed = it.floorsClimbed,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        elevationAvgAltitudeMeters = distanceData.elevationAvgAltitudeMeters,
        elevationMinimumAltitudeMeters = distanceData.elevationMinimumAltitudeMeters,
        elevationMaximumAltitudeMeters = distanceData.elevationMaximumAltitudeMeters,
        elevationLossActualAltitudeMeters = distanceData.elevationLossActualAltitudeMeters,
        elevationGainActualAltitudeMeters = distanceData.elevationGainActualAltitudeMeters,
        elevationPlannedGainMeters = distanceData.elevationPlannedGainMeters,
        elevationGranularData = distanceData.elevationGranularData
            ?.map {
                // Elevation samples hold the change in meters over each interval, not an altitude.
                // The average, minimum, maximum, gain and loss fields above are copied as separate
                // scalars.
                ElevationGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    elevationChange = it.elevationChangeMeters,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        swimmingNumStrokes = distanceData.swimmingNumStrokes,
        swimmingNumLaps = distanceData.swimmingNumLaps,
        swimmingPoolLengthMeters = distanceData.swimmingPoolLengthMeters,
        swimmingTotalDistanceMeters = distanceData.swimmingTotalDistanceMeters,
        swimmingDistanceGranularData = distanceData.swimmingDistanceGranularData
            ?.map {
                // Swimming distance samples are per interval. Strokes, laps, pool length and total
                // distance above are copied, not derived from these samples.
                SwimmingDistanceGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    swimmingDistanceMeters = it.swimmingDistanceMeters,
                )
            }
            ?.takeIf { it.isNotEmpty() },

        hrMaximumBpm = heartRateData.hrMaximumBpm,
        hrMinimumBpm = heartRateData.hrMinimumBpm,
        hrAvgBpm = heartRateData.hrAvgBpm,
        hrRestingBpm = heartRateData.hrRestingBpm,
        hrGranularData = heartRateData.hrGranularData
            ?.map { it.toHrSvModel() }
            ?.takeIf { it.isNotEmpty() },
        hrvAvgRmssd = heartRateData.hrvAvgRmssd,
        hrvAvgSdnn = heartRateData.hrvAvgSdnn,
        hrvSdnnGranularData = heartRateData.hrvSdnnGranularData
            ?.map { it.toHrvSdnnSvModel() }
            ?.takeIf { it.isNotEmpty() },
        hrvRmssdGranularData = heartRateData.hrvRmssdGranularData
            ?.map { it.toHrvRmssdSvModel() }
            ?.takeIf { it.isNotEmpty() },

        speedNormalizedMetersPerSecond = movementData.speedNormalizedMetersPerSecond,
        speedAvgMetersPerSecond = movementData.speedAvgMetersPerSecond,
        speedMaximumMetersPerSecond = movementData.speedMaximumMetersPerSecond,
        speedGranularData = movementData.speedGranularData
            ?.map {
                // Speed samples are mapped here. Just below, velocityAvg and velocityMaximum are
                // single objects at the source, so let wraps each one into a list: null when
                // absent and [v] when present, never an empty list.
                SpeedGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    speedMetersPerSecond = it.speedMetersPerSecond,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        velocityAvg = movementData.velocityAvg
            ?.let { listOf(VelocityObjectSvModel(speedMetersPerSecond = it.speedMetersPerSecond, direction = it.direction)) },
        velocityMaximum = movementData.velocityMaximum
            ?.let { listOf(VelocityObjectSvModel(speedMetersPerSecond = it.speedMetersPerSecond, direction = it.direction)) },
        paceAvgMinPerKm = movementData.paceAvgMinPerKm,
        paceMaximumMinPerKm = movementData.paceMaximumMinPerKm,
        cadenceAvgRpm = movementData.cadenceAvgRpm,
        cadenceMaximumRpm = movementData.cadenceMaximumRpm,
        cadenceGranularData = movementData.cadenceGranularData
            ?.map {
                // Cadence samples keep rpm per interval. The average and maximum cadence above are
                // copied, not computed from these samples.
                CadenceGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    cadenceRpm = it.cadenceRpm,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        torqueAvgNewtonMeters = movementData.torqueAvgNewtonMeters,
        torqueMaximumNewtonMeters = movementData.torqueMaximumNewtonMeters,
        torqueGranularData = movementData.torqueGranularData
            ?.map {
                // Torque samples have the same per-interval shape as cadence and power: a
                // formatted time, an interval length and one value.
                TorqueGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    torqueNewtonMeters = it.torqueNewtonMeters,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        lapGranularData = movementData.lapGranularData
            ?.map {
                // Lap samples record laps per interval within the movement section, separate from
                // swimmingNumLaps in the distance section.
                LapGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    laps = it.laps,
                )
            }
            ?.takeIf { it.isNotEmpty() },

        powerAvgWatts = powerData.powerAvgWatts,
        powerMaximumWatts = powerData.powerMaximumWatts,
        powerGranularData = powerData.powerGranularData
            ?.map {
                // Power samples map watts per interval. The positionStart, positionCentroid and
                // positionEnd fields that follow are wrapped in one-element lists the same way as
                // the velocity fields.
                PowerGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    powerWatts = it.powerWatts,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        positionStart = positionData.positionStart?.let { listOf(PositionObjectSvModel(lat = it.latDeg, lng = it.lngDeg)) },
        positionCentroid = positionData.positionCentroid?.let { listOf(PositionObjectSvModel(lat = it.latDeg, lng = it.lngDeg)) },
        positionEnd = positionData.positionEnd?.let { listOf(PositionObjectSvModel(lat = it.latDeg, lng = it.lngDeg)) },
        positionGranularData = positionData.positionGranularData
            ?.map {
                // Position samples copy latitude and longitude in degrees unchanged, with no range
                // check. positionPolylineMapDataSummary after them is passed through as is.
                PositionGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    lat = it.latDeg,
                    lng = it.lngDeg,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        positionPolylineMapDataSummary = positionData.positionPolylineMapDataSummary,

        saturationAvgPercentage = oxygenationData.saturationAvgPercentage,
        saturationGranularData = oxygenationData.saturationGranularData
            ?.map { it.toSaturationSvModel() }
            ?.takeIf { it.isNotEmpty() },
        vo2MaxMlPerMinPerKg = oxygenationData.vo2MaxMlPerMinPerKg,
        vo2GranularData = oxygenationData.vo2GranularData
            ?.map {
                // VO2 samples carry only a time and a value, with no interval duration, unlike
                // most other granular types here.
                Vo2GranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    vo2MlPerMin = it.vo2MlPerMinPerKg,
                )
            }
            ?.takeIf { it.isNotEmpty() },

        stressAtRestDurationSeconds = stressData.stressAtRestDurationSeconds,
        stressDurationSeconds = stressData.stressDurationSeconds,
        lowStressDurationSeconds = stressData.lowStressDurationSeconds,
        mediumStressDurationSeconds = stressData.mediumStressDurationSeconds,
        highStressDurationSeconds = stressData.highStressDurationSeconds,
        tssGranularData = stressData.tssGranularData
            ?.map {
                // TSS samples are the last granular list. The stress average and maximum levels
                // after them are plain scalars copied unchanged.
                TssGranularDataSvModel(
                    dateTime = it.dateTime.toZonedDateTime().formatDateTime(),
                    intervalDurationSeconds = it.intervalDurationSeconds,
                    tss1To500Score = it.tssScore,
                )
            }
            ?.takeIf { it.isNotEmpty() },
        stressAvgLevel = stressData.stressAvgLevel,
        stressMaximumLevel = stressData.stressMaximumLevel,
    )
}
