/*
 * Average and maximum power in watts, plus optional granular PowerGranularData readings; every field is
 * nullable.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.PowerGranularData

data class PowerData(
    val powerAvgWatts: Double?,
    val powerMaximumWatts: Double?,
    val powerGranularData: List<PowerGranularData>?
)
