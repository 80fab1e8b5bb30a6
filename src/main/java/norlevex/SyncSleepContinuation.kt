/*
 * Holds resume state for SleepSyncer.fetchSleepSessions and re-enters that call with itself, with
 * label marked as resuming, each time it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package norlevex

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncSleepContinuation(
    @JvmField val owner: SleepSyncer,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * A slot that fetchSleepSessions can fill to keep a SleepSource across a suspension; nothing
     * here sets it.
     */
    @JvmField var source: SleepSource? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed.
        label = label or Int.MIN_VALUE
        return owner.fetchSleepSessions(null, this)
    }
}
