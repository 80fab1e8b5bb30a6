/*
 * Holds resume state for BloodGlucoseFetcher.summarizeBloodGlucose. On resume it records the
 * incoming value, marks label as resuming and calls the summary again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SummarizeBloodGlucoseContinuation(
    @JvmField val bloodGlucoseFetcher: BloodGlucoseFetcher,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * values and total are slots for a list and a sum kept across suspensions; they start as null
     * and 0.0, and nothing here writes them.
     */
    @JvmField var values: ArrayList<Any?>? = null
    @JvmField var total: Double = 0.toDouble()
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        return bloodGlucoseFetcher.summarizeBloodGlucose(null, this)
    }
}
