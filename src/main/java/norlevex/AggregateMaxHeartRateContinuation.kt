/*
 * Holds resume state for SamsungHealthDataSource.aggregateMaxHeartRate and re-enters that call
 * with itself, with label marked as resuming, on every resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import com.samsung.android.sdk.health.data.request.LocalDateFilter
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AggregateMaxHeartRateContinuation(
    @JvmField val samsungHealthDataSource: SamsungHealthDataSource,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        // The null filter is typed as LocalDateFilter? to match the parameter; the suspended
        // marker or finished value is passed back unchanged.
        return samsungHealthDataSource.aggregateMaxHeartRate(null as LocalDateFilter?, this)
    }
}
