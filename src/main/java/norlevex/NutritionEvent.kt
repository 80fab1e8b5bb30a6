/*
 * A health event that pairs metadata and extra data with one NutritionData reading.
 */
package norlevex

data class NutritionEvent(
  override val metadata: Metadata,
  val nutrition: NutritionData,
  override val extraData: Map<String, Any>,
) : HealthEvent()
