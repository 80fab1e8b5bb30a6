/*
 * Syncs one day's temperature events and reports a sync status. A date is turned into an interval,
 * the events in it are read on the injected dispatcher, and each event is sent through the
 * transmission repository; the first failed transmission result is thrown. Lookup and network
 * errors become SDK exceptions, cancellation is rethrown, and any other failure is logged to both
 * the listener and Timber before being returned. A not-found failure is turned into a successful
 * RECORDS_NOT_FOUND status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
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

internal class TemperatureEventSync(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val temperatureEventRepository: ResultOwner, // Abstracted repository
    private val transmissionRepository: TransmissionRepository, // Abstracted repository
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncTemperatureEvents(date: LocalDate, isBackfilled: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing temperature events for date: $date")
            // getOrThrow makes an invalid interval jump straight to the catch blocks below, so
            // nothing is read or sent for that date.
            val interval = BuildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching temperature events for interval: $interval")
            withContext(coroutineDispatcher) {
                temperatureEventRepository.collectTemperatureEvents(interval).getOrThrow()
            }
                .map { event ->
                    // Each transmission returns a Result, holding the throwable if it failed
                    transmissionRepository.uploadTemperatureEvent(event, isBackfilled)
                }
                .forEach { result ->
                    // Will throw if any transmission failed, propagating exception for error handling
                    result.getOrThrow()
                }
            logger.logInfo("Synced temperature events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (exception: UnknownHostException) {
            // A host that cannot be resolved is reported as a timeout rather than as the raw
            // network exception.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(mapHealthDataException(exception))
        } catch (exception: Exception) {
            // Coroutine cancellation must keep propagating; wrapping it in a failed Result would
            // let a cancelled caller carry on as if the sync had merely failed.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        // A successful result skips logging and is returned unchanged.
        val error = result.exceptionOrNull() ?: return result
        val message = "Error syncing temperature events for date: $date"
        logger.logError(error, message)
        Timber.e(error, message)
        // A missing-records failure is still logged above, but the caller gets success with
        // RECORDS_NOT_FOUND, so an empty day does not count as an error.
        return when (error) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            else -> Result.failure(error)
        }
    }

    // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception
    private fun mapHealthDataException(throwable: HealthDataException): Throwable = when (throwable.errorCode) {
        // For example, error code 2003 becomes SamsungHealthNotAllowedException.
        2003 -> {
            SamsungHealthNotAllowedException()
        }

        3000 -> {
            SamsungHealthNotInstalledException()
        }

        3001 -> {
            SamsungHealthOutdatedException()
        }

        3002 -> {
            SamsungHealthDisabledException()
        }

        3003 -> {
            SamsungHealthNotReadyException()
        }

        else -> {
            // Any code not listed returns the original HealthDataException unchanged.
            throwable
        }
    }
}
