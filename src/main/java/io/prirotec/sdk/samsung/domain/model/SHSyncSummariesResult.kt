/*
 * Bundles the sync results for sleep, physical and body summaries, each a Result of SHSyncStatus,
 * and combines them into overall success, a list of exceptions, or one folded value. fold builds
 * on isSuccess and getAllExceptions, so every view reads the same three stored results.
 */
package io.prirotec.sdk.samsung.domain.model

import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus

/**
 * Represents the result of synchronizing multiple health summaries at once,
 * such as sleep, physical activity, and body metrics.
 *
 * This includes:
 * - the synchronization status for each summary, and
 * - any errors (if any occurred) during the process.
 *
 * @property sleepSummary Result of sleep summaries synchronization.
 * @property physicalSummary Result of physical activity summaries synchronization.
 * @property bodySummary Result of body metrics synchronization.
 */
data class SHSyncSummariesResult(
    val sleepSummary: Result<SHSyncStatus>,
    val physicalSummary: Result<SHSyncStatus>,
    val bodySummary: Result<SHSyncStatus>
) {
    /**
     * Returns true if all summaries were synchronized successfully.
     */
    val isSuccess: Boolean
        get() = sleepSummary.isSuccess && physicalSummary.isSuccess && bodySummary.isSuccess

    /**
     * Returns true if any of the summaries failed to synchronize.
     */
    val isFailure: Boolean
        get() = !isSuccess

    /**
     * Collects all exceptions from failed summary results.
     *
     * @return list of exceptions (if any).
     */
    fun getAllExceptions(): List<Throwable> {
        // The order is sleep, physical, body, and successful results add no exception, so the list
        // has zero to three entries; for example, failures in sleep and body give two exceptions
        // in that order.
        val allResults = listOf(sleepSummary, physicalSummary, bodySummary)
        return allResults.mapNotNull { it.exceptionOrNull() }
    }

    /**
     * Folds the result into a single value of type [R],
     * depending on whether all summaries were successfully synchronized.
     *
     * Follows the same behavior as Kotlin's [Result.fold].
     *
     * - If all summaries succeeded: passes the list of sync statuses to [onSuccess].
     * - If any summary failed: passes all exceptions to [onFailure].
     *
     * @param onSuccess Function to transform successful results.
     * @param onFailure Function to transform failure exceptions.
     * @return The result of applying either [onSuccess] or [onFailure].
     */
    inline fun <R> fold(
        onSuccess: (statuses: List<SHSyncStatus>) -> R,
        onFailure: (exceptions: List<Throwable>) -> R
    ): R {
        val sleepStatus = sleepSummary.getOrNull()
        val physicalStatus = physicalSummary.getOrNull()
        val bodyStatus = bodySummary.getOrNull()

        // For a non-null SHSyncStatus this matches isSuccess, and it gives the non-null assertions
        // below a local check.
        val allValuesPresent = sleepStatus != null && physicalStatus != null && bodyStatus != null

        return if (isSuccess && allValuesPresent) {
            // The statuses go to onSuccess in the fixed order sleep, physical, body.
            onSuccess(listOf(sleepStatus!!, physicalStatus!!, bodyStatus!!))
        } else {
            // Gets only the exceptions of the failed results; for example, one failure among the
            // three gives a one-element list.
            onFailure(getAllExceptions())
        }
    }
}
