/*
 * Resume state for DailySyncRepository.getAllRecords: on resume it saves the incoming value, marks
 * step with the sign bit and re-enters the call with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StepContinuation(val dailySyncRepository: DailySyncRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var value: Any? = null
    var step: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value.value
        step = step or Int.MIN_VALUE
        val result = dailySyncRepository.getAllRecords(null, null, this)
        // Only a finished answer is wrapped in Result; COROUTINE_SUSPENDED is returned as is.
        return if (result === COROUTINE_SUSPENDED) result else Result<Any?>(result)
    }
}
