/*
 * Each resume stores the incoming result and sets the sign bit of label. It then re-enters
 * storage.aggregateDistance with this object and returns that call's outcome unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine wrapper for [storage.aggregateDistance].
 */
internal class AggregateDistanceContinuation(
    private val storage: norlevex.SamsungHealthDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return storage.aggregateDistance(null, this)
    }
}
