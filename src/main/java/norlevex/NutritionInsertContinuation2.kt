/*
 * Calls the nutrition repository's insert with null as the event argument.
 */
package norlevex

suspend fun insertEmptyNutritionEvent(repository: SamsungNutritionRepository) = repository.insertNutritionEvent(null)
