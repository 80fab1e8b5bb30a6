/*
 * Holds resume state for SamsungHealthDataSource.readWaterIntake. On resume it stores the incoming
 * value, marks label as resuming and calls readWaterIntake again with itself, returning whatever
 * that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadWaterIntakeContinuation(
    @JvmField val samsungHealthDataSource: SamsungHealthDataSource,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        return samsungHealthDataSource.readWaterIntake(null, this)
    }
}
