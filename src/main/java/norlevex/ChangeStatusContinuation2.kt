/*
 * Calls changeSamsungHealthStatus on the held object as a non-manual change and returns its
 * result.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

/**
 * ChangeStatusContinuation2 - Resumes changeSamsungHealthStatus and returns its result
 */
class ChangeStatusContinuation2(
    private val obj: NorleVexObject
) {
    suspend operator fun invoke(): Any? {
        return obj.changeSamsungHealthStatus(manuallyTapped = false)
    }
}
