/*
 * Passes the sync request to upload and returns its result unchanged.
 */
package norlevex

suspend fun SamsungNutritionRepository.requestStateContinuation(request: SyncRequest) = upload(request)
