/*
 * Holds one physical summary event, grouping activity, calories, distance, heart rate, oxygenation
 * and stress sections under a single metadata. hasData decides whether the event carries any
 * measured value at all.
 */
package norlevex

/**
 * ConsistentCopyVisibility makes the generated copy function internal, matching the constructor,
 * so outside code can read instances but cannot create or copy them.
 */
@ConsistentCopyVisibility
public data class PhysicalSummary internal constructor(
  public val metadata: Metadata,
  public val activityData: SummaryActivityData,
  public val caloriesData: SummaryCaloriesData,
  public val distanceData: SummaryDistanceData,
  public val heartRateData: HeartRateData,
  public val oxygenationData: OxygenationData,
  public val stressData: SummaryStressData
) : HealthEvent() {
    /**
     * Evaluates left to right and returns true at the first non-null field. Metadata is never
     * checked, so a summary holding only metadata counts as empty. Oxygenation and heart rate use
     * their own hasAnyValue and hasData checks. Only null is tested, so a granular list that is
     * present but empty still counts as data. For example, if every field is null except
     * stressMaximumLevel, the chain reaches the last term and returns true.
     */
    public fun hasData(): Boolean = distanceData.steps != null || distanceData.stepsGranularData != null || distanceData.activeSteps != null || distanceData.activeStepsGranularData != null || distanceData.walkedDistanceMeters != null || distanceData.traveledDistanceMeters != null || distanceData.traveledDistanceGranularData != null || distanceData.floorsClimbed != null || distanceData.floorsClimbedGranularData != null || distanceData.elevationAvgAltitudeMeters != null || distanceData.elevationMinimumAltitudeMeters != null || distanceData.elevationMaximumAltitudeMeters != null || distanceData.elevationLossActualAltitudeMeters != null || distanceData.elevationGainActualAltitudeMeters != null || distanceData.elevationPlannedGainMeters != null || distanceData.elevationGranularData != null || distanceData.swimmingNumStrokes != null || distanceData.swimmingNumLaps != null || distanceData.swimmingPoolLengthMeters != null || distanceData.swimmingTotalDistanceMeters != null || distanceData.swimmingDistanceGranularData != null || oxygenationData.hasAnyValue() || activityData.activeSeconds != null || activityData.restSeconds != null || activityData.lowIntensitySeconds != null || activityData.moderateIntensitySeconds != null || activityData.vigorousIntensitySeconds != null || activityData.inactivitySeconds != null || activityData.activityLevelGranularData != null || activityData.continuousInactivePeriods != null || caloriesData.caloriesNetIntakeKcal != null || caloriesData.caloriesExpenditureKcal != null || caloriesData.caloriesNetActiveKcal != null || caloriesData.caloriesBasalMetabolicRateKcal != null || heartRateData.hasData() || stressData.stressAtRestDurationSeconds != null || stressData.stressDurationSeconds != null || stressData.lowStressDurationSeconds != null || stressData.mediumStressDurationSeconds != null || stressData.highStressDurationSeconds != null || stressData.stressGranularData != null || stressData.stressAvgLevel != null || stressData.stressMaximumLevel != null
}
