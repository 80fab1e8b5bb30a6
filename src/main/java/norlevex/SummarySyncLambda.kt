/*
 * Fetches nutrition records for a fixed interval through the syncer's repository, which must be a
 * NutritionRepository, and throws any failed Result.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

class SummarySyncLambda(
    private val transmitter: NutritionSyncer,
    private val interval: TimeInterval,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        (transmitter.nutritionEventRepository as NutritionRepository).fetchRecords(interval).getOrThrow()
}
