/*
 * Resuming stores the incoming result and sets the sign bit of label. It then re-enters
 * owner.fetchBloodGlucose with this object and returns that call's outcome as is.
 */
package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine wrapper for [fetchBloodGlucose].
 */
class FetchBloodGlucoseContinuation(
    private val owner: SamsungHealthRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetchBloodGlucose(null, this)
    }
}
