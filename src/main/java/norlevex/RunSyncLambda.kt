/*
 * Runs one suspendable step as a coroutine body: it asks the coordinator's heart-rate event
 * repository to load physical events for the request interval and returns what that load yields.
 * label records whether the load was started, so a resume after suspension goes straight to
 * reading the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package norlevex

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class RunSyncLambda(
    val coordinator: HeartRateSyncUseCase,
    val request: TimeInterval,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * State of the body: 0 before the load starts, 1 once it has been issued; any other value
     * makes invokeSuspend throw.
     */
    var label = 0

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result: Any?
        when (this.label) {
            0 -> {
                // Rethrows if the coroutine was started with a failure, so nothing is loaded in
                // that case.
                o.getOrThrow()

                val repository = this.coordinator.heartRateEventRepository

                // Set before the call so that, if loadPhysicalEvents suspends and later resumes
                // this object, invokeSuspend enters branch 1 instead of loading again.
                this.label = 1
                // The cast requires HeartRateEventRepositoryImpl; any other repository type throws
                // ClassCastException here.
                result = (repository as HeartRateEventRepositoryImpl).loadPhysicalEvents(this.request, this)
                if (result === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> {
                o.getOrThrow()
                // resumed with the boxed Result of loadPhysicalEvents
                result = (o.value as Result<*>).value
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        // Wrapping in Result and calling getOrThrow throws if the loaded value is a failure;
        // otherwise the value is returned unchanged.
        Result<Any?>(result).getOrThrow()
        return result
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each launch gets a fresh instance with label 0 and the same coordinator and interval, so
        // no state is shared between runs.
        val scope = RunSyncLambda(this.coordinator, this.request, completion as Continuation<Any?>)
        return scope as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return RunSyncLambda(this.coordinator, this.request, completion).invokeSuspend(Result.success(Unit))
    }
}
