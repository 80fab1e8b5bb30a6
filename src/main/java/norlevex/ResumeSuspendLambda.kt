/*
 * Casts the use case's repository, then loads body events for an interval and throws on failure.
 */
package norlevex

internal suspend fun BodyHeartRateSyncUseCase.resumeSuspendLambda(input: TimeInterval) =
    (this.heartRateEventRepository as HeartRateRepository).loadBodyEvents(input).getOrThrow()
