/*
 * Holds resume state for NorleVexObject.isScheduled_gIAlu_s. Each resume stores the incoming
 * value, marks label as resuming and calls isScheduled_gIAlu_s again with itself. A finished
 * answer is returned wrapped in Result, while the suspended marker passes through bare so the
 * caller keeps waiting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import io.prirotec.sdk.samsung.NorleVexObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsScheduledContinuation(
    @JvmField val sdk: NorleVexObject,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        val scheduled = sdk.isScheduled_gIAlu_s(null, this)
        if (scheduled === COROUTINE_SUSPENDED) {
            return scheduled
        }
        return Result<Any?>(scheduled)
    }
}
