/*
 * A health event that pairs metadata and extra data with one NutritionData reading.
 */
package norlevex

data class NutritionEvent(
  val metadata: Metadata,
  val nutrition: NutritionData,
  val extraData: Map<NutrientType, Double>,
) : HealthEvent()
