/*
 * Holds total water intake in millilitres plus nullable granular amount and level lists.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HydrationLevelGranularData

public data class HydrationData(
    val waterTotalConsumptionMl: Double?,
    val hydrationAmountGranularData: List<HydrationAmountGranularData>?,
    val hydrationLevelGranularData: List<HydrationLevelGranularData>?,
)
