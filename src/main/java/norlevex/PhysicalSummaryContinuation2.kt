/*
 * Suspending extension that returns getPhysicalSummary's result for the given context and date
 * unchanged.
 */
package norlevex

import android.content.Context

import io.prirotec.sdk.samsung.NorleVexObject

import java.time.LocalDate

suspend fun NorleVexObject.physicalSummaryContinuation2(context: Context, date: LocalDate) =
    getPhysicalSummary(context, date)
