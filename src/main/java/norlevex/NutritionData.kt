/*
 * Holds one nutrition reading as eleven optional amounts, each name ending in its unit (Kcal, G or
 * Mg), where null marks a value that is absent.
 */
package norlevex

data class NutritionData(
  /**
   * This value is the food intake of the user.
   */
  val foodIntake: Double?,

  /**
   * Kcal consumed.
   */
  val caloriesIntakeKcal: Double?,

  val proteinIntakeG: Double?,
  val sugarIntakeG: Double?,
  val fatIntakeG: Double?,
  val transFatIntakeG: Double?,
  val carbohydratesIntakeG: Double?,
  val fiberIntakeG: Double?,
  val alcoholIntakeG: Double?,
  val sodiumIntakeMg: Double?,
  val cholesterolIntakeMg: Double?,
) {
  /**
   * Returns true when at least one field is non-null; for example, only sodiumIntakeMg = 120.0
   * gives true, and all nulls give false.
   */
  fun hasAnyValue(): Boolean {
    return foodIntake != null ||
            caloriesIntakeKcal != null ||
            proteinIntakeG != null ||
            sugarIntakeG != null ||
            fatIntakeG != null ||
            transFatIntakeG != null ||
            carbohydratesIntakeG != null ||
            fiberIntakeG != null ||
            alcoholIntakeG != null ||
            sodiumIntakeMg != null ||
            cholesterolIntakeMg != null
  }
}
