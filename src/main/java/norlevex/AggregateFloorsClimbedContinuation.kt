/*
 * Each resume records the incoming result and sets the sign bit of label. It then calls
 * storage.aggregateFloorsClimbed again with this object and passes that call's return value
 * straight back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine wrapper for [storage.aggregateFloorsClimbed].
 */
internal class AggregateFloorsClimbedContinuation(
    private val storage: norlevex.SamsungHealthDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return storage.aggregateFloorsClimbed(null, this)
    }
}
