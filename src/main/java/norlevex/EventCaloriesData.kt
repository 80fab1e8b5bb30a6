/*
 * Calories section of a physical (exercise) event, in the server model's order: intake, expenditure,
 * net active and basal kilocalories, then the shares of fat, carbohydrate and protein; every value
 * is nullable.
 */
package norlevex

data class EventCaloriesData(
    val caloriesNetIntakeKcal: Double?,
    val caloriesExpenditureKcal: Double?,
    val caloriesNetActiveKcal: Double?,
    val caloriesBasalMetabolicRateKcal: Double?,
    val fatPercentageOfCalories: Double?,
    val carbohydratePercentageOfCalories: Double?,
    val proteinPercentageOfCalories: Double?,
)
