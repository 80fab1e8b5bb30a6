/*
 * Keeps the resume state for SamsungHealthChecker.checkSamsungHealth and calls it again, passing
 * this object, each time it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CheckSamsungHealthContinuation(val checker: SamsungHealthChecker, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var flag: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        // Setting the sign bit leaves the low bits of label intact, so the stored step survives
        // while the resume is marked.
        label = label or Int.MIN_VALUE
        val result = checker.checkSamsungHealth(false, null, this)
        // Only a finished answer is wrapped in Result.
        return if (result === COROUTINE_SUSPENDED) result else Result<Any?>(result)
    }
}
