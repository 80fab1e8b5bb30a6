/*
 * Checks that a date is today or at most 180 days back and returns its day range in
 * Result.success. Every error, including a failed range check, comes back as Result.failure
 * instead of being thrown, except coroutine cancellation.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForEventsException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * Checks if the provided date is valid for fetching events from Samsung Health.
 * The date must be today or a date in the past, but not older than 180 days.
 *
 * @param date The date to validate for fetching events.
 * @return Result.success with the day range of the date if the date is valid, otherwise
 * Result.failure (SHDateNotValidForEventsException if the date is not valid for fetching events).
 */
fun previouslyGatheredDataEventValidator(
    date: LocalDate
): Result<TimeInterval> {
    return try {

        // Get the total number of days between the selected date and today.
        val days = Duration.between(date.atStartOfDay(), LocalDate.now().atStartOfDay()).toDays().toInt()

        // Validation: The date must be between 0 (today) and 180 days ago.
        if (days !in 0..180)
            // The throw sits inside the try, so the generic Exception branch returns it as a
            // failure. For example, yesterday gives days = 1 and passes, tomorrow gives -1 and
            // fails, and 181 days back fails.
            throw SHDateNotValidForEventsException()

        val ranges = date.toDayRange()

        Result.success(ranges)

    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        val errorCode: Int? = e.errorCode
        // Known Samsung Health error codes become the SDK's own exception types, while any other
        // code, or a null one, keeps the original exception.
        val mappedException = when (errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
        Result.failure(mappedException)
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops and the cancel is not
        // swallowed as an ordinary failure.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }
}
