/*
 * Converts a CaloriesEvent into SHCalories by copying basal and active kilocalories from
 * caloriesData.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHCalories

fun CaloriesEvent.toSHCalories(): SHCalories {
    val calories = this.caloriesData
    return SHCalories(
        calories.caloriesBasalKilocalories,
        calories.caloriesActiveKilocalories
    )
}
