/*
 * Because invoke() lacks the operator modifier, callers write x.invoke(); each call runs one
 * blood-pressure sync.
 */
package norlevex

import java.time.LocalDate

/**
 * Calls [BloodPressureSyncer.syncBloodPressureEvents] with the given date and `false`.
 */
internal class BloodPressureSyncContinuation(val owner: BloodPressureSyncer, val date: LocalDate) {
    suspend fun invoke() = owner.syncBloodPressureEvents(date, false)
}
