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
    fun toPhysicalSummary(physicalSummary: PhysicalSummary): SHPhysicalSummary {
        // Named arguments tie each value to its target by name rather than position, so reordering
        // lines changes nothing and a misspelled name fails to compile. Units carry over
        // unchanged, for example calories stay in kilocalories and distances in meters, so both
        // sides must use the same unit for each field.
        return SHPhysicalSummary(
            dateTime = physicalSummary.metadata.dateTime,
            sourceOfData = physicalSummary.metadata.sourceOfData,
            wasTheUserUnderPhysicalActivity = physicalSummary.metadata.wasTheUserUnderPhysicalActivity,
            activeSeconds = physicalSummary.activityData.activeSeconds,
            restSeconds = physicalSummary.activityData.restSeconds,
            lowIntensitySeconds = physicalSummary.activityData.lowIntensitySeconds,
            moderateIntensitySeconds = physicalSummary.activityData.moderateIntensitySeconds,
            vigorousIntensitySeconds = physicalSummary.activityData.vigorousIntensitySeconds,
            inactivitySeconds = physicalSummary.activityData.inactivitySeconds,
            activityLevelGranularData = physicalSummary.activityData.activityLevelGranularData,
            continuousInactivePeriods = physicalSummary.activityData.continuousInactivePeriods,
            caloriesNetIntakeKcal = physicalSummary.caloriesData.caloriesNetIntakeKcal,
            caloriesExpenditureKcal = physicalSummary.caloriesData.caloriesExpenditureKcal,
            caloriesNetActiveKcal = physicalSummary.caloriesData.caloriesNetActiveKcal,
            caloriesBasalMetabolicRateKcal = physicalSummary.caloriesData.caloriesBasalMetabolicRateKcal,
            steps = physicalSummary.distanceData.steps,
            stepsGranularData = physicalSummary.distanceData.stepsGranularData,
            activeSteps = physicalSummary.distanceData.activeSteps,
            activeStepsGranularData = physicalSummary.distanceData.activeStepsGranularData,
            walkedDistanceMeters = physicalSummary.distanceData.walkedDistanceMeters,
            traveledDistanceMeters = physicalSummary.distanceData.traveledDistanceMeters,
            traveledDistanceGranularData = physicalSummary.distanceData.traveledDistanceGranularData,
            floorsClimbed = physicalSummary.distanceData.floorsClimbed,
            floorsClimbedGranularData = physicalSummary.distanceData.floorsClimbedGranularData,
            elevationAvgAltitudeMeters = physicalSummary.distanceData.elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = physicalSummary.distanceData.elevationMinimumAltitudeMeters,
            elevationMaximumAltitudeMeters = physicalSummary.distanceData.elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = physicalSummary.distanceData.elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = physicalSummary.distanceData.elevationGainActualAltitudeMeters,
            elevationPlannedGainMeters = physicalSummary.distanceData.elevationPlannedGainMeters,
            elevationGranularData = physicalSummary.distanceData.elevationGranularData,
            swimmingNumStrokes = physicalSummary.distanceData.swimmingNumStrokes,
            swimmingNumLaps = physicalSummary.distanceData.swimmingNumLaps,
            swimmingPoolLengthMeters = physicalSummary.distanceData.swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = physicalSummary.distanceData.swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = physicalSummary.distanceData.swimmingDistanceGranularData,
            hrMaximumBpm = physicalSummary.heartRateData.hrMaximumBpm,
            hrMinimumBpm = physicalSummary.heartRateData.hrMinimumBpm,
            hrAvgBpm = physicalSummary.heartRateData.hrAvgBpm,
            hrRestingBpm = physicalSummary.heartRateData.hrRestingBpm,
            hrGranularData = physicalSummary.heartRateData.hrGranularData,
            hrvAvgRmssd = physicalSummary.heartRateData.hrvAvgRmssd,
            hrvAvgSdnn = physicalSummary.heartRateData.hrvAvgSdnn,
            hrvSdnnGranularData = physicalSummary.heartRateData.hrvSdnnGranularData,
            hrvRmssdGranularData = physicalSummary.heartRateData.hrvRmssdGranularData,
            saturationAvgPercentage = physicalSummary.oxygenationData.saturationAvgPercentage,
            saturationGranularData = physicalSummary.oxygenationData.saturationGranularData,
            vo2MaxMlPerMinPerKg = physicalSummary.oxygenationData.vo2MaxMlPerMinPerKg,
            vo2GranularData = physicalSummary.oxygenationData.vo2GranularData,
            stressAtRestDurationSeconds = physicalSummary.stressData.stressAtRestDurationSeconds,
            stressDurationSeconds = physicalSummary.stressData.stressDurationSeconds,
            lowStressDurationSeconds = physicalSummary.stressData.lowStressDurationSeconds,
            mediumStressDurationSeconds = physicalSummary.stressData.mediumStressDurationSeconds,
            highStressDurationSeconds = physicalSummary.stressData.highStressDurationSeconds,
            stressGranularData = physicalSummary.stressData.stressGranularData,
            stressAvgLevel = physicalSummary.stressData.stressAvgLevel,
            stressMaximumLevel = physicalSummary.stressData.stressMaximumLevel
        )
    }
}
