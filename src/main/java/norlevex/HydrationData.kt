/*
 * Holds total water intake in millilitres plus nullable granular amount and level lists.
 */
package norlevex

public data class HydrationData(
    val waterTotalConsumptionMl: Double?,
    val hydrationAmountGranularData: ArrayList<Any?>?,
    val hydrationLevelGranularData: List<Any?>?,
)
