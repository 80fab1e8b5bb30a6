/*
 * Flattens a PhysicalEvent, whose values sit in nested groups (metadata, activity, calories,
 * distance, heart rate, movement, oxygenation, position, power and stress), into a single
 * SHActivityEvent built with named constructor arguments. Every value is passed through exactly as
 * read. There is no unit conversion, rounding, null check or default, so units such as kilojoules,
 * kilocalories and metres reach the event unchanged. Each destination argument reads from the
 * group whose name matches its prefix, for example the hr fields from heartRateData and the
 * swimming fields from distanceData.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHActivityEvent

/**
 * Maps a [PhysicalEvent] to an [SHActivityEvent], field for field.
 */
fun PhysicalEvent.toActivityEvent(): SHActivityEvent {
    // The short alias only shortens the long list of reads below and has no effect on the result.
    val c = this
    // Named arguments make the order of this list independent of the constructor's parameter
    // order. A constructor parameter with no default value must appear here, or this call will not
    // compile. A new field on PhysicalEvent reaches SHActivityEvent only after a matching argument
    // is added under the right group.
    return SHActivityEvent(
        // --- metadata ---
        dateTime = c.metadata.dateTime,
        sourceOfData = c.metadata.sourceOfData,
        wasTheUserUnderPhysicalActivity = c.metadata.wasTheUserUnderPhysicalActivity,
        // --- activity ---
        activityStartDateTime = c.activityData.activityStartDateTime,
        activityEndDateTime = c.activityData.activityEndDateTime,
        activityDurationSeconds = c.activityData.activityDurationSeconds,
        activityTypeName = c.activityData.activityTypeName,
        activeSeconds = c.activityData.activeSeconds,
        restSeconds = c.activityData.restSeconds,
        lowIntensitySeconds = c.activityData.lowIntensitySeconds,
        moderateIntensitySeconds = c.activityData.moderateIntensitySeconds,
        vigorousIntensitySeconds = c.activityData.vigorousIntensitySeconds,
        inactivitySeconds = c.activityData.inactivitySeconds,
        activityLevelGranularData = c.activityData.activityLevelGranularData,
        continuousInactivePeriods = c.activityData.continuousInactivePeriods,
        activityStrainLevel = c.activityData.activityStrainLevel,
        activityWorkKilojoules = c.activityData.activityWorkKilojoules,
        activityEnergyKilojoules = c.activityData.activityEnergyKilojoules,
        activityEnergyPlannedKilojoules = c.activityData.activityEnergyPlannedKilojoules,
        // --- calories ---
        caloriesNetIntakeKcal = c.caloriesData.caloriesNetIntakeKcal,
        caloriesExpenditureKcal = c.caloriesData.caloriesExpenditureKcal,
        caloriesNetActiveKcal = c.caloriesData.caloriesNetActiveKcal,
        caloriesBasalMetabolicRateKcal = c.caloriesData.caloriesBasalMetabolicRateKcal,
        fatPercentageOfCalories = c.caloriesData.fatPercentageOfCalories,
        carbohydratePercentageOfCalories = c.caloriesData.carbohydratePercentageOfCalories,
        proteinPercentageOfCalories = c.caloriesData.proteinPercentageOfCalories,
        // --- distance ---
        steps = c.distanceData.steps,
        stepsGranularData = c.distanceData.stepsGranularData,
        walkedDistanceMeters = c.distanceData.walkedDistanceMeters,
        traveledDistanceMeters = c.distanceData.traveledDistanceMeters,
        traveledDistanceGranularData = c.distanceData.traveledDistanceGranularData,
        floorsClimbed = c.distanceData.floorsClimbed,
        floorsClimbedGranularData = c.distanceData.floorsClimbedGranularData,
        elevationAvgAltitudeMeters = c.distanceData.elevationAvgAltitudeMeters,
        elevationMinimumAltitudeMeters = c.distanceData.elevationMinimumAltitudeMeters,
        elevationMaximumAltitudeMeters = c.distanceData.elevationMaximumAltitudeMeters,
        elevationLossActualAltitudeMeters = c.distanceData.elevationLossActualAltitudeMeters,
        elevationGainActualAltitudeMeters = c.distanceData.elevationGainActualAltitudeMeters,
        elevationPlannedGainMeters = c.distanceData.elevationPlannedGainMeters,
        elevationGranularData = c.distanceData.elevationGranularData,
        swimmingNumStrokes = c.distanceData.swimmingNumStrokes,
        swimmingNumLaps = c.distanceData.swimmingNumLaps,
        swimmingPoolLengthMeters = c.distanceData.swimmingPoolLengthMeters,
        swimmingTotalDistanceMeters = c.distanceData.swimmingTotalDistanceMeters,
        swimmingDistanceGranularData = c.distanceData.swimmingDistanceGranularData,
        // --- heart rate ---
        hrMaximumBpm = c.heartRateData.hrMaximumBpm,
        hrMinimumBpm = c.heartRateData.hrMinimumBpm,
        hrAvgBpm = c.heartRateData.hrAvgBpm,
        hrRestingBpm = c.heartRateData.hrRestingBpm,
        hrGranularData = c.heartRateData.hrGranularData,
        hrvAvgRmssd = c.heartRateData.hrvAvgRmssd,
        hrvAvgSdnn = c.heartRateData.hrvAvgSdnn,
        hrvSdnnGranularData = c.heartRateData.hrvSdnnGranularData,
        hrvRmssdGranularData = c.heartRateData.hrvRmssdGranularData,
        // --- movement ---
        speedNormalizedMetersPerSecond = c.movementData.speedNormalizedMetersPerSecond,
        speedAvgMetersPerSecond = c.movementData.speedAvgMetersPerSecond,
        speedMaximumMetersPerSecond = c.movementData.speedMaximumMetersPerSecond,
        speedGranularData = c.movementData.speedGranularData,
        velocityAvg = c.movementData.velocityAvg,
        velocityMaximum = c.movementData.velocityMaximum,
        paceAvgMinPerKm = c.movementData.paceAvgMinPerKm,
        paceMaximumMinPerKm = c.movementData.paceMaximumMinPerKm,
        cadenceAvgRpm = c.movementData.cadenceAvgRpm,
        cadenceMaximumRpm = c.movementData.cadenceMaximumRpm,
        cadenceGranularData = c.movementData.cadenceGranularData,
        torqueAvgNewtonMeters = c.movementData.torqueAvgNewtonMeters,
        torqueMaximumNewtonMeters = c.movementData.torqueMaximumNewtonMeters,
        torqueGranularData = c.movementData.torqueGranularData,
        lapGranularData = c.movementData.lapGranularData,
        // --- oxygenation ---
        saturationAvgPercentage = c.oxygenationData.saturationAvgPercentage,
        saturationGranularData = c.oxygenationData.saturationGranularData,
        vo2MaxMlPerMinPerKg = c.oxygenationData.vo2MaxMlPerMinPerKg,
        vo2GranularData = c.oxygenationData.vo2GranularData,
        // --- position ---
        positionStart = c.positionData.positionStart,
        positionCentroid = c.positionData.positionCentroid,
        positionEnd = c.positionData.positionEnd,
        positionGranularData = c.positionData.positionGranularData,
        positionPolylineMapDataSummary = c.positionData.positionPolylineMapDataSummary,
        // --- power ---
        powerAvgWatts = c.powerData.powerAvgWatts,
        powerMaximumWatts = c.powerData.powerMaximumWatts,
        powerGranularData = c.powerData.powerGranularData,
        // --- stress ---
        stressAtRestDurationSeconds = c.stressData.stressAtRestDurationSeconds,
        stressDurationSeconds = c.stressData.stressDurationSeconds,
        lowStressDurationSeconds = c.stressData.lowStressDurationSeconds,
        mediumStressDurationSeconds = c.stressData.mediumStressDurationSeconds,
        highStressDurationSeconds = c.stressData.highStressDurationSeconds,
        tssGranularData = c.stressData.tssGranularData,
        stressAvgLevel = c.stressData.stressAvgLevel,
        stressMaximumLevel = c.stressData.stressMaximumLevel
    )
}
