/*
 * Converts a CaloriesRecord into SHCalories by copying basal and active kilocalories from
 * initSHCalories.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHCalories

fun CaloriesRecord.toSHCalories(): SHCalories {
    val calories = this.initSHCalories
    return SHCalories(
        calories.caloriesBasalKilocalories,
        calories.caloriesActiveKilocalories
    )
}
