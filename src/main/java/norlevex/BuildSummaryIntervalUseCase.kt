/*
 * Gives the interval a day's summaries are read from: the whole local day of the date, for a date
 * from 180 days ago through today (both included). Any other date fails with
 * SHDateNotValidForSummariesException.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForSummariesException
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class BuildSummaryIntervalUseCase {

    operator fun invoke(startOfDay: LocalDate): Result<TimeInterval> {
        val days = ChronoUnit.DAYS.between(startOfDay, LocalDate.now())
        if (days !in 0..180) return Result.failure(SHDateNotValidForSummariesException())
        return Result.success(startOfDay.toDayRange())
    }
}
