/*
 * Suspend lambda that fetches blood glucose for one TimeRange through the syncer's
 * bloodGlucoseEventRepository. When label is 0, the lambda starts the fetch and moves label to 1.
 * When label is 1, the fetch has resumed and its outcome arrives in result. invoke builds a fresh
 * instance for each run, so label never carries over between runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package norlevex

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class DataSyncLambda(
    @JvmField val oxygenHealthRepository: BloodGlucoseSyncer,
    @JvmField val timeRange: TimeRange,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before the fetch starts and 1 while it is pending; any other value on resume throws.
     */
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val value: Any?
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            // The resumed value is itself a Result, so the outer failure is checked first and then
            // the inner value is taken out.
            value = (result.value as Result<*>).value
        } else {
            result.throwOnFailure()
            val repository = oxygenHealthRepository.bloodGlucoseEventRepository
            val range = timeRange
            label = 1
            // label is set to 1 before the call, so a later resume lands in the other branch.
            value = (repository as BloodGlucoseFetcher).fetchBloodGlucose(range, this)
            if (value === suspended) {
                return suspended
            }
        }
        // Rethrows a failed fetch, otherwise hands back its value.
        Result<Any?>(value).throwOnFailure()
        return value
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DataSyncLambda(oxygenHealthRepository, timeRange, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * The scope is ignored; the new instance is started with Unit as its first result, which
     * passes the failure check for label 0.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        DataSyncLambda(oxygenHealthRepository, timeRange, completion).invokeSuspend(Result<Any?>(Unit))
}
