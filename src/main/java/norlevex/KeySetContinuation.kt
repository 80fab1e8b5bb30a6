/*
 * Holds the resume state for a suspending call to SamsungHealthPermissions.hasAllWritePermissions
 * and re-enters that call, with itself as continuation, when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class KeySetContinuation(completion: ContinuationImpl) : ContinuationImpl(completion) {
    /**
     * invokeSuspend never reads or writes keys.
     */
    var keys: Set<String>? = null
    var result: Any? = null
    var resultLabel: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        // high bit marks the continuation as resumed for the callee's state machine
        resultLabel = resultLabel or Int.MIN_VALUE
        val result = SamsungHealthPermissions.hasAllWritePermissions(null, null, this)
        // A finished answer is wrapped in Result; COROUTINE_SUSPENDED passes through unwrapped so
        // suspension continues.
        return if (result === COROUTINE_SUSPENDED) result else Result<Any?>(result)
    }
}
