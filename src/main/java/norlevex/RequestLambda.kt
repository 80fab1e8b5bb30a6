/*
 * Runs one suspend step that collects body metrics for the request interval from the owner's
 * bodyMetricsEventRepository. Label 0 starts the collection and returns COROUTINE_SUSPENDED if it
 * suspends. Label 1 handles the value handed back on resume. create and invoke both build fresh
 * instances bound to the same owner and request, so every run starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package norlevex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class RequestLambda(
    private val owner: BodyMetricsSync,
    private val request: TimeInterval,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val restoredResult: Any?
        when (label) {
            0 -> {
                if (result is Result.Failure) throw result.exception
                // The cast throws ClassCastException when the repository is not a
                // BodyCompositionReader.
                val dataSource = owner.bodyMetricsEventRepository as norlevex.BodyCompositionReader
                // Label is advanced before the call so that a resume after suspension takes branch
                // 1 instead of starting the collection again.
                label = 1
                restoredResult = dataSource.collectBodyMetrics(request, this)
                if (restoredResult === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                if (result is Result.Failure) throw result.exception
                // The resumed value is the boxed Result produced by collectBodyMetrics
                restoredResult = (result as Result<*>).getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A Result.Failure is rethrown rather than returned, whether it came straight back from
        // the call or was unwrapped on resume.
        if (restoredResult is Result.Failure) throw restoredResult.exception
        return restoredResult
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RequestLambda(
            owner,
            request,
            completion as Continuation<Any?>
        )
    }

    /**
     * The scope is ignored: a new instance runs immediately with Unit. The return value is
     * therefore either COROUTINE_SUSPENDED or the collected value.
     */
    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Any?>?
    ): Any? = RequestLambda(owner, request, completion).invokeSuspend(Unit)
}
