/*
 * Inserts a nutrition event through the nutrition repository and returns the value, rethrowing any
 * failure held in the Result via getOrThrow.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent

internal suspend fun InsertNutritionLambda(`$this$insertNutritionEvent`: NutritionEventWriter, `$this$$this$insertNutritionEvent`: SHNutritionInsertionEvent): Any {
    return (`$this$insertNutritionEvent`.nutritionEventRepository as SamsungNutritionRepository).insertNutritionEvent(`$this$$this$insertNutritionEvent`).getOrThrow()
}
