/*
 * Suspending extension that passes a LocalTimeFilter to readRecords and returns its result.
 */
package norlevex

import com.samsung.android.sdk.health.data.request.LocalTimeFilter

suspend fun SamsungHealthDataSource.localTimeFilterContinuation(filter: LocalTimeFilter) = readRecords(filter)
