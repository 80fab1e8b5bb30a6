/*
 * Settings for background sync: how many days of history to cover and the sync weights.
 */
package norlevex

data class BackgroundSyncConfig(
    val historicDays: Int,
    val weights: BackgroundSyncWeights
)
