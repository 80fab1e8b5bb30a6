/*
 * Syncs the physical summary with a null first argument and both flags false.
 */
package norlevex

internal suspend fun SummarySyncManager.syncPhysicalSummaryDefault() =
    syncPhysicalSummary(null, false, false)
