/*
 * Each time it is invoked, it suspends on one nutrition-event recovery pass through the held
 * object.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

/**
 * Calls [NorleVexObject.recoverWrittenNutritionEvents] with null arguments.
 */
internal class WrittenNutritionContinuation(val samsungObject: NorleVexObject) {
    suspend operator fun invoke() = samsungObject.recoverWrittenNutritionEvents(null, null)
}
