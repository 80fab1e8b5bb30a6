/*
 * Fetches burned calories from CaloriesBurnedSync with no session type given.
 */
package norlevex

class RecordContinuationImpl(
    private val calories: CaloriesBurnedSync
) {
    suspend operator fun invoke() = calories.fetchCalories(
        sessionType = null,
    )
}
