/*
 * Requests the body summary with both arguments null, returning its Result unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

suspend fun NorleVexObject.bodySummary(): Result<Any?> = getBodySummary(null, null)
