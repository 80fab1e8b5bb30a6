/*
 * Reads exercise sessions with a null argument and returns that result.
 */
package norlevex

internal suspend fun HeartRateRepository.resumeReadExerciseSessions() =
    readExerciseSessions(null)
