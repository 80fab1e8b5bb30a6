/*
 * Keeps the state of a suspended checkSamsungHealthPermissions_gIAlu_s call on the NorleVex
 * client. Each resume stores the result, sets the sign bit of label while keeping its resume
 * point, and re-enters the call with this object. COROUTINE_SUSPENDED is returned as is, and a
 * finished value is wrapped in Result.success.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CheckPermissionsContinuation(
    private val client: NorleVex,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val restoredResult = client.checkSamsungHealthPermissions_gIAlu_s(null, this)
        return if (restoredResult === COROUTINE_SUSPENDED) {
            restoredResult
        } else {
            Result.success(restoredResult)
        }
    }
}
