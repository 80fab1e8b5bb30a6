/*
 * Calories section of a physical (exercise) event: what the session burned in total and actively,
 * the session record's own figure, and the intake shares; every value is nullable.
 */
package norlevex

data class EventCaloriesData(
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesNetIntakeKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val fatPercentageOfCalories: Double?,
    val carbohydratePercentageOfCalories: Double?,
    val proteinPercentageOfCalories: Double?,
)
