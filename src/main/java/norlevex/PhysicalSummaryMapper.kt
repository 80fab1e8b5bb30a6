/*
 * Flattens a PhysicalSummary, which splits its values into metadata, activity, calories, distance,
 * heart rate, oxygenation and stress groups, into one flat SHPhysicalSummary. Every value is read
 * from its group and handed to the constructor parameter with the same name, so the result carries
 * exactly the source values with no conversion, defaulting or merging. The mapper keeps no state,
 * and callers need no setup or call order before using it. A new field on either side needs its
 * own argument line here to be carried across.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary

/**
 * A stateless object, so a single shared instance can serve any number of callers and threads at
 * once without coordination.
 */
object PhysicalSummaryMapper {
    /**
     * Gets its result purely by copying: nothing is computed, filtered or rounded, so a null in
     * the source stays null in the result, and granular lists arrive just as the source holds
     * them. Each group is reached with plain dot access rather than safe calls, so every group
     * object must be present on the input for this to compile and run.
     */
    fun toPhysicalSummary(enterpriseData: PhysicalSummary): SHPhysicalSummary {
        // Named arguments tie each value to its target by name rather than position, so reordering
        // lines changes nothing and a misspelled name fails to compile. Units carry over
        // unchanged, for example calories stay in kilocalories and distances in meters, so both
        // sides must use the same unit for each field.
        return SHPhysicalSummary(
            dateTime = enterpriseData.metadata.dateTime,
            sourceOfData = enterpriseData.metadata.sourceOfData,
            wasTheUserUnderPhysicalActivity = enterpriseData.metadata.wasTheUserUnderPhysicalActivity,
            activeSeconds = enterpriseData.activityData.activeSeconds,
            restSeconds = enterpriseData.activityData.restSeconds,
            lowIntensitySeconds = enterpriseData.activityData.lowIntensitySeconds,
            moderateIntensitySeconds = enterpriseData.activityData.moderateIntensitySeconds,
            vigorousIntensitySeconds = enterpriseData.activityData.vigorousIntensitySeconds,
            inactivitySeconds = enterpriseData.activityData.inactivitySeconds,
            activityLevelGranularData = enterpriseData.activityData.activityLevelGranularData,
            continuousInactivePeriods = enterpriseData.activityData.continuousInactivePeriods,
            caloriesNetIntakeKcal = enterpriseData.caloriesData.caloriesNetIntakeKcal,
            caloriesExpenditureKcal = enterpriseData.caloriesData.caloriesExpenditureKcal,
            caloriesNetActiveKcal = enterpriseData.caloriesData.caloriesNetActiveKcal,
            caloriesBasalMetabolicRateKcal = enterpriseData.caloriesData.caloriesBasalMetabolicRateKcal,
            steps = enterpriseData.distanceData.steps,
            stepsGranularData = enterpriseData.distanceData.stepsGranularData,
            activeSteps = enterpriseData.distanceData.activeSteps,
            activeStepsGranularData = enterpriseData.distanceData.activeStepsGranularData,
            walkedDistanceMeters = enterpriseData.distanceData.walkedDistanceMeters,
            traveledDistanceMeters = enterpriseData.distanceData.traveledDistanceMeters,
            traveledDistanceGranularData = enterpriseData.distanceData.traveledDistanceGranularData,
            floorsClimbed = enterpriseData.distanceData.floorsClimbed,
            floorsClimbedGranularData = enterpriseData.distanceData.floorsClimbedGranularData,
            elevationAvgAltitudeMeters = enterpriseData.distanceData.elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = enterpriseData.distanceData.elevationMinimumAltitudeMeters,
            elevationMaximumAltitudeMeters = enterpriseData.distanceData.elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = enterpriseData.distanceData.elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = enterpriseData.distanceData.elevationGainActualAltitudeMeters,
            elevationPlannedGainMeters = enterpriseData.distanceData.elevationPlannedGainMeters,
            elevationGranularData = enterpriseData.distanceData.elevationGranularData,
            swimmingNumStrokes = enterpriseData.distanceData.swimmingNumStrokes,
            swimmingNumLaps = enterpriseData.distanceData.swimmingNumLaps,
            swimmingPoolLengthMeters = enterpriseData.distanceData.swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = enterpriseData.distanceData.swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = enterpriseData.distanceData.swimmingDistanceGranularData,
            hrMaximumBpm = enterpriseData.heartRateData.hrMaximumBpm,
            hrMinimumBpm = enterpriseData.heartRateData.hrMinimumBpm,
            hrAvgBpm = enterpriseData.heartRateData.hrAvgBpm,
            hrRestingBpm = enterpriseData.heartRateData.hrRestingBpm,
            hrGranularData = enterpriseData.heartRateData.hrGranularData,
            hrvAvgRmssd = enterpriseData.heartRateData.hrvAvgRmssd,
            hrvAvgSdnn = enterpriseData.heartRateData.hrvAvgSdnn,
            hrvSdnnGranularData = enterpriseData.heartRateData.hrvSdnnGranularData,
            hrvRmssdGranularData = enterpriseData.heartRateData.hrvRmssdGranularData,
            saturationAvgPercentage = enterpriseData.oxygenationData.saturationAvgPercentage,
            saturationGranularData = enterpriseData.oxygenationData.saturationGranularData,
            vo2MaxMlPerMinPerKg = enterpriseData.oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = enterpriseData.oxygenationData.vo2GranularData,
            stressAtRestDurationSeconds = enterpriseData.stressData.stressAtRestDurationSeconds,
            stressDurationSeconds = enterpriseData.stressData.stressDurationSeconds,
            lowStressDurationSeconds = enterpriseData.stressData.lowStressDurationSeconds,
            mediumStressDurationSeconds = enterpriseData.stressData.mediumStressDurationSeconds,
            highStressDurationSeconds = enterpriseData.stressData.highStressDurationSeconds,
            stressGranularData = enterpriseData.stressData.stressGranularData,
            stressAvgLevel = enterpriseData.stressData.stressAvgLevel,
            stressMaximumLevel = enterpriseData.stressData.stressMaximumLevel
        )
    }
}
