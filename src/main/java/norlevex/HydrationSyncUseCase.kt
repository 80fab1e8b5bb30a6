/*
 * Syncs one day's hydration event. It gets a valid event interval for the date, reads the
 * hydration event for that interval on the injected dispatcher, and transmits it with the
 * isHistory flag. Every failure is caught and returned as a Result, with host-lookup and Samsung
 * Health errors translated first. Failures are then logged, and a records-not-found failure is
 * reported as a RECORDS_NOT_FOUND success status.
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

internal class HydrationSyncUseCase(
    private val logger: TimberLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val hydrationEventRepository: SamsungHydrationDataSourceContract,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncHydrationEvent(
        localDate: LocalDate,
        isHistory: Boolean,
    ): Result<SHSyncStatus> {
        val result = try {
            logger.logInfo("Syncing hydration event for date: $localDate")

            // getOrThrow turns an invalid-interval failure into an exception that the catch blocks
            // below handle. Inside the block, this is the interval.
            with(buildEventIntervalUseCase.getEventsIfValid(localDate = localDate).getOrThrow()) {
                logger.logInfo("Fetching hydration event for interval: $this")

                val hydrationEvent = withContext(coroutineDispatcher) {
                    hydrationEventRepository.fetchHydrationEvent(this@with).getOrThrow()
                }

                transmissionRepository.uploadHydrationEvent(hydrationEvent, isHistory).getOrThrow()

                logger.logInfo("Synced hydration event for date: $localDate")
                Result.success(SHSyncStatus.SYNCED)
            }
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as SHTimeoutException instead of as the raw
            // exception.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Map Samsung Health error codes to the SDK's own exceptions
            val exception = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Rethrown rather than wrapped, so cancelling the caller's coroutine is not reported
            // as a failed sync.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Logging runs before the not-found conversion, so a day without records is still logged
        // as an error even though the caller receives a success.
        return result.onFailure {
            val logMessage = "Error syncing hydration event for date: $localDate"
            logger.logError(it, logMessage)
            Timber.e(it, logMessage)
        }.let {
            if (it.exceptionOrNull() is SHRecordsNotFoundException) {
                Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            } else {
                it
            }
        }
    }
}
