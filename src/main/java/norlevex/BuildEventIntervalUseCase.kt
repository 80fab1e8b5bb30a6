/*
 * Builds the interval an event sync reads: the day range of a date that is today or at most 180
 * days back, or a failure (SHDateNotValidForEventsException) outside that window. The syncers call
 * it as an instance, as the type itself and as a function; it keeps no state, so it is one object.
 */
package norlevex

import java.time.LocalDate

object BuildEventIntervalUseCase {
    fun getEventsIfValid(localDate: LocalDate): Result<TimeInterval> =
        previouslyGatheredDataEventValidator(localDate)

    operator fun invoke(date: LocalDate): Result<TimeInterval> = getEventsIfValid(date)
}
