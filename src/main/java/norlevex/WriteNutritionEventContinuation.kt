/*
 * Wraps NorleVex.writeNutritionEvent as a callable object that always passes null and returns
 * its Result.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

class WriteNutritionEventContinuation(private val samsung: NorleVex) {

    suspend operator fun invoke(): Result<Unit> = samsung.writeNutritionEvent(null)
}
