/*
 * Asks AvailabilityChecker for availability with a null argument, returning its Result.
 */
package norlevex

internal suspend fun AvailabilityContinuation(): Result<*> {
    return AvailabilityChecker.getAvailability(null)
}
