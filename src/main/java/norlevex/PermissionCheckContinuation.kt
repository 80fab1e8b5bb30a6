/*
 * Runs the partial permission check with both arguments null and returns its result.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

internal suspend fun NorleVexObject.checkPermissionsPartially() =
    checkSamsungHealthPermissionsPartially(null, null)
