/*
 * Syncs one day's nutrition data by turning the date into an interval, summarizing the data on the
 * injected dispatcher, then transmitting it, and returns SYNCED on success. Every failure becomes
 * a Result failure, with host lookup and Samsung Health errors mapped to SDK exceptions. Failures
 * are logged to both the logger and Timber, and a records-not-found failure is then turned into a
 * RECORDS_NOT_FOUND status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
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
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class NutritionSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val nutritionEventRepository: NutritionEventRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncNutritionEvent(date: LocalDate, isHistory: Boolean): Result<SHSyncStatus> {
        val result = try {
            logger.logInfo("Syncing nutrition event for date: $date")

            // getOrThrow turns an invalid date into an exception, so the catch blocks below handle
            // it like any other failure.
            val nutritionInterval = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()

            logger.logInfo("Fetching nutrition event for interval: $nutritionInterval")

            // Only the data read runs on coroutineDispatcher; logging and transmission stay on the
            // caller's context.
            val nutritionData = withContext(coroutineDispatcher) {
                nutritionEventRepository.getNutritionSummary(nutritionInterval).getOrThrow()
            }

            // A failed transmit is rethrown here, so SYNCED is only returned after transmission
            // succeeds.
            transmissionRepository.uploadNutritionEvent(nutritionData, isHistory).getOrThrow()

            logger.logInfo("Synced nutrition event for date: $date")

            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // This branch sits before the generic Exception branch, so a failed host lookup is
            // reported as SHTimeoutException.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to SDK exceptions; unknown codes keep the original exception
            val mapped = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than wrapped, so the coroutine stops instead of
            // reporting a failed sync.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Logging runs before recovery, so a records-not-found failure is still logged as an error
        // even though it ends as RECORDS_NOT_FOUND.
        return result.onFailure { throwable ->
            val logMessage = "Error syncing nutrition event for date: $date"
            logger.logError(throwable, logMessage)
            Timber.e(throwable, logMessage)
        }.recoverCatching { throwable ->
            if (throwable is SHRecordsNotFoundException) {
                SHSyncStatus.RECORDS_NOT_FOUND
            } else {
                throw throwable
            }
        }
    }
}
