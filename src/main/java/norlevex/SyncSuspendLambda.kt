/*
 * Defers an oxygenation fetch for one time range; the owner's repository must be an
 * OxygenHealthRepository, or the cast throws.
 */
package norlevex

internal class SyncSuspendLambda(
    private val owner: BodyOxygenationSyncer,
    private val request: TimeInterval,
) {

    // Unwraps the repository result, rethrowing its failure.
    suspend fun invoke(): List<OxygenationEvent> =
            (owner.oxygenationEventRepository as OxygenHealthRepository).readBodyOxygenation(request).getOrThrow()
}
