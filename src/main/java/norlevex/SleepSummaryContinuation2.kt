/*
 * Suspends on the SDK object's sleep-summary read, passing null for both arguments.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

suspend fun readSleepSummary(samsungObject: NorleVexObject) = samsungObject.getSleepSummary(null, null)
