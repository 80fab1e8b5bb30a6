/*
 * Gives callers one place to create SHTimeoutException instances, built with the no-argument
 * constructor.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

object TimeoutExceptionFactory {
    fun createTimeoutException(message: String): SHTimeoutException {
        return SHTimeoutException()
    }
}
