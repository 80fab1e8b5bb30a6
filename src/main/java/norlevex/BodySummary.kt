/*
 * Holds one body summary event, made of metadata plus one data section per health domain, and
 * reports whether any section holds a value.
 */
package norlevex

/**
 * Extends HealthEvent, so a summary can be handled wherever a HealthEvent is expected. Equality
 * and copy come from the data class and cover all eleven properties.
 */
public data class BodySummary(
  val metadata: Metadata,
  val bodyMetricsData: BodyMetricsData,
  val bloodGlucoseData: BloodGlucoseData,
  val bloodPressureData: BloodPressureData,
  val hydrationData: HydrationData,
  val heartRateData: HeartRateData,
  val moodData: MoodData,
  val nutritionData: NutritionData,
  val oxygenationData: OxygenationData,
  val temperatureData: TemperatureData,
  val menstruationData: MenstruationData,
) : HealthEvent() {
  /**
   * Returns true as soon as any health field is set. For example, a summary whose only value is
   * moodData.moodAvgScale gives true. Metadata is never checked, so a summary with only metadata gives
   * false. Some sections use their own hasAnyValue or hasData, and the others are checked field
   * by field.
   */
  public fun hasData() =
    bodyMetricsData.hasAnyValue() ||
      bloodGlucoseData.bloodGlucoseAvgMgPerDl != null ||
      bloodGlucoseData.bloodGlucoseGranularData != null ||
      bloodPressureData.bloodPressureObject != null ||
      bloodPressureData.granularData != null ||
      hydrationData.waterTotalConsumptionMl != null ||
      hydrationData.hydrationAmountGranularData != null ||
      hydrationData.hydrationLevelGranularData != null ||
      heartRateData.hasData() ||
      moodData.moodMinimumScale != null ||
      moodData.moodAvgScale != null ||
      moodData.moodMaximumScale != null ||
      moodData.moodGranularData != null ||
      moodData.moodDeltaScale != null ||
      nutritionData.hasAnyValue() ||
      oxygenationData.hasAnyValue() ||
      temperatureData.temperatureMinimum != null ||
      temperatureData.temperatureAvg != null ||
      temperatureData.temperatureMaximum != null ||
      temperatureData.temperatureGranularData != null ||
      temperatureData.temperatureDelta != null ||
      menstruationData.cycleDay != null ||
      menstruationData.cycleLengthDays != null ||
      menstruationData.predictedCycleLengthDays != null ||
      menstruationData.currentPhase != null ||
      menstruationData.lengthOfCurrentPhaseDays != null ||
      menstruationData.daysUntilNextPhase != null ||
      menstruationData.menstruationFlowGranularData != null

  /**
   * Lists every section in declaration order, in the same shape as a generated data class string.
   */
  override fun toString(): String =
    "BodySummary(" +
      "metadata=$metadata, " +
      "bodyMetricsData=$bodyMetricsData, " +
      "bloodGlucoseData=$bloodGlucoseData, " +
      "bloodPressureData=$bloodPressureData, " +
      "hydrationData=$hydrationData, " +
      "heartRateData=$heartRateData, " +
      "moodData=$moodData, " +
      "nutritionData=$nutritionData, " +
      "oxygenationData=$oxygenationData, " +
      "temperatureData=$temperatureData, " +
      "menstruationData=$menstruationData" +
      ")"
}
