/*
 * Fetches the sleep summary from NorleVex without giving an open date.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

class SleepSummaryContinuation3(private val samsung: NorleVex) {
    suspend operator fun invoke() = samsung.getSleepSummary(openDate = null) }
