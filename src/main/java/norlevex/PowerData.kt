/*
 * Average and maximum power in watts, plus optional granular EventPower readings; every field is
 * nullable.
 */
package norlevex

data class PowerData(
    val powerAvgWatts: Double?,
    val powerMaximumWatts: Double?,
    val powerGranularData: List<EventPower>?
)
