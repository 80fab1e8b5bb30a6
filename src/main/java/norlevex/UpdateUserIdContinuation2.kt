/*
 * Holds the suspended state of an updateUserID_0E7RQCE call on the NorleVexObject client, so
 * each resume re-enters that call with this object and its saved token, result and label.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateUserIdContinuation2(
    private val client: NorleVexObject,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var token: String? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit to flag a resumption and keeps the resume point in the low bits.
        label = label or Int.MIN_VALUE
        val restoredResult = client.updateUserID_0E7RQCE(null, null, this)
        return if (restoredResult === COROUTINE_SUSPENDED) {
            restoredResult
        } else {
            // A finished value is wrapped in Result.success. COROUTINE_SUSPENDED is passed through
            // unwrapped so the caller still sees the suspension.
            Result.success(restoredResult)
        }
    }
}
