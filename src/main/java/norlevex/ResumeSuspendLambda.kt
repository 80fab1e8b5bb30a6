/*
 * Casts the use case's repository, then loads body events for an interval and throws on failure.
 */
package norlevex

suspend fun HeartRateSyncUseCase2.resumeSuspendLambda(input: TimeInterval) =
    (this.heartRateEventRepository as HeartRateRepository).loadBodyEvents(input).getOrThrow()
