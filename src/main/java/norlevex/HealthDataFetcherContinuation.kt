/*
 * Resumes RookUserRepository.uploadUserTimezone after it suspends. invokeSuspend stores the
 * delivered result, flags the label and calls the function again with this object as its
 * continuation. The result and label fields carry the state between the suspension and the resumed
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HealthDataFetcherContinuation(
    private val owner: RookUserRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the top bit changes, so label 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it picks up its saved state.
        @Suppress("UNCHECKED_CAST")
        val uploadUserTimezone =
            owner::uploadUserTimezone as (Any?, Any?, Any?, Continuation<Any?>) -> Any?
        val data = uploadUserTimezone(null, null, null, this)
        // If the call suspends again, the marker is returned as is; a completed call is wrapped in
        // Result.success.
        return if (data === COROUTINE_SUSPENDED) {
            data
        } else {
            Result.success(data)
        }
    }
}
