/*
 * Because invoke() lacks the operator modifier, callers write x.invoke(); each call runs one
 * blood-pressure sync.
 */
package norlevex

/**
 * Calls [BloodPressureSyncer.syncBloodPressureEvents] with a null first argument and `false`.
 */
internal class BloodPressureSyncContinuation(val owner: BloodPressureSyncer) {
    suspend fun invoke() = owner.syncBloodPressureEvents(null, false)
}
