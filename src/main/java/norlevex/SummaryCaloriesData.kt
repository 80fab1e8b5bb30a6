package norlevex

/**
 * Samsung Health summary data for calories recorded or burned.
 */
data class SummaryCaloriesData(
    val caloriesNetIntakeKcal: Double? = null,
    val caloriesExpenditureKcal: Double? = null,
    val caloriesNetActiveKcal: Double? = null,
    val caloriesBasalMetabolicRateKcal: Double? = null
)
