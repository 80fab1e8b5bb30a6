/*
 * Keeps a suspended loadSession call's saved locals, last result and label between resumptions.
 * invokeSuspend stores the incoming result, sets the sign bit of label, and re-enters
 * owner.loadSession with this object, returning its outcome unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine wrapper for [loadSession].
 */
internal class LoadSessionContinuation(
    private val owner: SessionLoader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    // Locals of loadSession kept across its suspension points
    var firstSavedLocal: Any? = null

    var secondSavedLocal: Any? = null

    var thirdSavedLocal: Any? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.loadSession(null, this)
    }
}
