/*
 * Fetches the physical summary for one time range and throws the repository's failure instead of
 * returning it.
 */
package norlevex

internal class RookRunCoroutine(
    private val owner: PhysicalSummarySyncer2,
    private val payload: TimeInterval
) {
    suspend operator fun invoke() = owner.physicalSummaryRepository.fetchPhysicalSummary(payload).getOrThrow()
}
