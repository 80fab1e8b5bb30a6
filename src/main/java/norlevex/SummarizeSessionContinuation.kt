/*
 * Holds resume state for OxygenHealthRepository.summarizeSession. On each resume it stores the
 * incoming value, marks label as resuming and re-enters summarizeSession with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SummarizeSessionContinuation(
    @JvmField val oxygenHealthRepository: OxygenHealthRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * values and total start as null and 0.0 and are left for summarizeSession to fill across
     * suspensions.
     */
    @JvmField var values: ArrayList<Any?>? = null
    @JvmField var total: Double = 0.toDouble()
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        // The cast gives the null argument the parameter type ExerciseSession2?.
        return oxygenHealthRepository.summarizeSession(null as ExerciseSession2?, this)
    }
}
