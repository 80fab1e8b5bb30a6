package norlevex

// Returns the fetched value, rethrowing the failure if the fetch failed.
internal suspend fun PhysicalSummarySyncer.loadPhysicalSummary(range: TimeRange) =
    (physicalSummaryRepository as PhysicalSummaryRepositoryImpl).fetchPhysicalSummary(range).getOrThrow()
