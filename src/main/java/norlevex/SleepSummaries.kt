/*
 * Fetches sleep summaries for an interval, treating a records-not-found failure as an empty list
 * and rethrowing any other failure.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException

internal suspend fun SleepSummaryRepository.readSleepSummaries(interval: TimeInterval): List<SleepSummaryRecord> {
    val result = fetchSleepSummary(interval)

    result.getOrNull()?.let { summaries ->
        return summaries
    } ?: run {
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is SHRecordsNotFoundException) return emptyList()
            else throw throwable
        }
    }

    // Reached only if the result held neither a value nor an exception.
    return emptyList()
}
