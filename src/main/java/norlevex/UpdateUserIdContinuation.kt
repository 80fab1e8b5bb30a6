/*
 * Resumes NorleVex.updateUserID after a suspension. invokeSuspend records the incoming result,
 * marks the label and calls updateUserID again with this continuation. It hands back either the
 * suspension marker or the wrapped value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import io.prirotec.sdk.samsung.NorleVex
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Compiler-generated continuation stub for [NorleVex.updateUserID].
 */
internal class UpdateUserIdContinuation(
    private val norleVex: NorleVex,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORs in the sign bit, so label 0 becomes Int.MIN_VALUE and label 3 becomes Int.MIN_VALUE
        // + 3.
        label = label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation so it picks up its saved state.
        @Suppress("UNCHECKED_CAST")
        val updateUserID = norleVex::updateUserID as (Any?, Continuation<Any?>) -> Any?
        val data = updateUserID(null, this)
        // The comparison is by identity because COROUTINE_SUSPENDED is a single marker object.
        return if (data === COROUTINE_SUSPENDED) {
            data
        } else {
            Result.success(data)
        }
    }
}
