/*
 * Suspending extension that passes a LocalTimeFilter to readSummary and returns its result.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalTimeFilter

suspend fun SamsungHealthDataSource.localTimeSummaryContinuation(filter: LocalTimeFilter) = readSummary(filter)
