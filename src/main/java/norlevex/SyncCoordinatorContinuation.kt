/*
 * Resumes DailySyncRepository.findRecord after a suspension. invokeSuspend stores the delivered
 * result, flags the label and calls findRecord again with this object as its continuation. The
 * result and label fields hold the state carried between the suspension and the resumed call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation through which [DailySyncRepository.findRecord] resumes after it suspends.
 */
internal class SyncCoordinatorContinuation(
    private val owner: DailySyncRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit and keeps the lower bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it picks up its saved state.
        @Suppress("UNCHECKED_CAST")
        val findRecord = owner::findRecord as (Any?, Any?, Continuation<Any?>) -> Any?
        val data = findRecord(null, null, this)
        // A COROUTINE_SUSPENDED marker is passed up unchanged because findRecord has suspended
        // again; any other value is a finished result.
        return if (data === COROUTINE_SUSPENDED) {
            data
        } else {
            Result.success(data)
        }
    }
}
