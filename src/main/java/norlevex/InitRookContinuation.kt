/*
 * Holds resume state for NorleVexObject.initRook_0E7RQCE. The fields savedObject and
 * configuration are slots that the call can fill to keep values across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import io.prirotec.sdk.samsung.NorleVexObject
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InitRookContinuation(
    @JvmField val sdk: NorleVexObject,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField var savedObject: Any? = null
    @JvmField var configuration: SHConfiguration? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters the call with this object as its continuation, so the call can read label and
        // the saved fields instead of the null arguments.
        val value = sdk.initRook_0E7RQCE(null, null, this)
        if (value === COROUTINE_SUSPENDED) {
            return value
        }
        // A finished value is wrapped in Result, while the suspended marker above is returned bare
        // so the caller keeps waiting.
        return Result<Any?>(value)
    }
}
