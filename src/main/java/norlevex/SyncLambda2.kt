/*
 * Fetches hydrations for a time range, rethrowing any repository failure.
 */
package norlevex

internal suspend fun HydrationSyncUseCase.syncLambda2(timeRange: TimeInterval): Registry {
    return hydrationRepository.obtainHydrations(timeRange).getOrThrow()
}
