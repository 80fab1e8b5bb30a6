package norlevex

import kotlinx.coroutines.CoroutineScope

// Fetches the body summary for the interval, rethrowing a failed result.
internal suspend fun CoroutineScope.persistRecord(c1: BodySummarySyncer, r: TimeInterval): Any? =
    c1.bodySummaryRepository.fetchBodySummary(r).getOrThrow()
