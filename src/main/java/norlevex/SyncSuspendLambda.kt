/*
 * Defers an oxygenation fetch for one time range; the owner's repository must implement
 * SyncExecutor, or the cast throws.
 */
package norlevex

class SyncSuspendLambda(
    private val owner: BodyOxygenationSyncer,
    private val request: TimeRange,
) {

    // Unwraps the repository result, rethrowing its failure.
    suspend fun invoke(): List<BodyOxygenationData> =
            (owner.oxygenationEventRepository as SyncExecutor).execute(request).getOrThrow()
}
