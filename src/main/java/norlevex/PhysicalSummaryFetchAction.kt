package norlevex

// Returns the fetched value, rethrowing the failure if the fetch failed.
internal suspend fun PhysicalSummarySyncer.loadPhysicalSummary(range: TimeInterval) =
    physicalSummaryRepository.fetchPhysicalSummary(range).getOrThrow()
