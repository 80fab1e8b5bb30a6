/*
 * Holds the state of a suspended writeNutritionEvent_0E7RQCE call on the NorleVexObject client
 * between resumptions. Each resume stores the result, sets the sign bit of label, and re-enters
 * the call with this object. A finished value is wrapped in Result.success.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteNutritionContinuation(
    private val client: NorleVexObject,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * The nutrition insertion event kept while the write is suspended.
     */
    var event: SHNutritionInsertionEvent? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val restoredResult = client.writeNutritionEvent_0E7RQCE(null, null, this)
        return if (restoredResult === COROUTINE_SUSPENDED) {
            restoredResult
        } else {
            Result.success(restoredResult)
        }
    }
}
