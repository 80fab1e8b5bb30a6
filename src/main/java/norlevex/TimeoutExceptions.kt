/*
 * The call forms the use cases write for turning a failed host lookup into the SDK's timeout
 * exception; each goes through TimeoutExceptionFactory.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal fun Throwable.createTimeoutException(): SHTimeoutException =
    TimeoutExceptionFactory.createTimeoutException(toString())

internal fun Throwable.toTimeoutException(): SHTimeoutException =
    TimeoutExceptionFactory.createTimeoutException(toString())

internal fun Throwable.timeout(): SHTimeoutException =
    TimeoutExceptionFactory.createTimeoutException(toString())

internal fun createTimeoutException(message: String): SHTimeoutException =
    TimeoutExceptionFactory.createTimeoutException(message)
