/*
 * Loads the nutrition events written for one date and reports the outcome as a Result instead of
 * throwing. The date is first turned into an interval, then the repository is queried on the
 * injected dispatcher. Every failure is logged through Timber before it is returned, and
 * cancellation is the only exception that still propagates.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent

class NutritionEventRecoverer internal constructor(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val nutritionEventRepository: NutritionEventRepository,
    buildEventIntervalUseCase: BuildEventIntervalUseCase
) {

    suspend fun recoverWrittenNutritionEvents(date: LocalDate): Result<List<SHNutritionInsertionEvent>> {
        val result: Result<List<SHNutritionInsertionEvent>> = try {
            // getOrThrow turns an invalid date into an exception that the catch blocks below
            // handle, so it ends up as a failed Result.
            val interval = BuildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Recovering written nutrition events for interval: $interval")
            // Only the repository load runs on the injected dispatcher; the logging around it
            // stays on the caller's context.
            withContext(coroutineDispatcher) {
                nutritionEventRepository.readWrittenNutritionEvents(interval).getOrThrow()
            }.also { nutritionEvents ->
                logger.logInfo("Recovered ${nutritionEvents.size} written nutrition events for date: $date")
            }.let { nutritionEvents -> Result.success(nutritionEvents) }
        } catch (e: UnknownHostException) {
            // A host lookup failure is reported as SHTimeoutException, not as the raw network
            // error.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Known Samsung Health error codes become SDK exceptions, any other code is passed on unchanged
            val exception: Throwable = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally, so a cancel is not
            // swallowed into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // onFailure logs the error and returns the same Result, so a success passes through
        // untouched.
        return result.onFailure { throwable ->
            Timber.e(throwable, "Error recovering written nutrition events for date: $date")
        }
    }
}
