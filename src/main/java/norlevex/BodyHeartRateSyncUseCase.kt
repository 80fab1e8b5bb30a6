/*
 * Syncs one day's body heart rate events: it builds the event interval for the date, loads the
 * events on the injected dispatcher, transmits each one, and turns any thrown error into a failed
 * Result. Failures are logged to both the logger and Timber. A records-not-found error becomes a
 * RECORDS_NOT_FOUND status instead of a failure.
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

internal class BodyHeartRateSyncUseCase(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val heartRateEventRepository: HeartRateReader,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase
) {


    /**
     * Sync body heart rate events for the given date.
     *
     * @param date The date for which to sync heart rate events.
     * @param isBackgroundSync Passed on to the transmission of each event.
     * @return The status of the sync operation.
     */
    suspend fun syncBodyHeartRateEvents(
        date: LocalDate, isBackgroundSync: Boolean
    ): Result<SHSyncStatus> {
        // Every step's failure is gathered into this Result, so the logging and status mapping
        // below happen in one place.
        val result: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing body heart rate events for date: $date")

            // getOrThrow rethrows an interval failure, which sends it to the catch blocks below.
            val interval = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching body heart rate events for interval: $interval")

            // Only the loading runs on the injected dispatcher; the transmissions run in the
            // caller's context.
            val heartRateEvents = withContext(coroutineDispatcher) {
                heartRateEventRepository.loadBodyEvents(interval).getOrThrow()
            }

            // Events are transmitted in order and every result is kept, so one failed transmission
            // does not stop the rest.
            val transmissionResults = heartRateEvents.map {
                transmissionRepository.uploadHeartRateEvent(it, isBackgroundSync)
            }

            // The first failed result in event order throws only after all transmissions have run;
            // an empty event list goes straight to SYNCED.
            transmissionResults.forEach { it.getOrThrow() }

            logger.logInfo("Synced body heart rate events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (exception: UnknownHostException) {
            // A failed host lookup is reported to callers as a timeout.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            // Map Samsung Health error codes to SDK exceptions
            val error = when (exception.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> exception
            }
            Result.failure(error)
        } catch (exception: Exception) {
            // Coroutine cancellation must propagate, so it is rethrown instead of becoming a
            // failed Result.
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }

        // A success is returned unchanged; only failures are logged and possibly remapped.
        val error = result.exceptionOrNull() ?: return result
        val message = "Failed to sync body heart rate events for date: $date"
        logger.logError(error, message)
        Timber.e(error, message)
        // Example: an SHRecordsNotFoundException from any step yields success with
        // RECORDS_NOT_FOUND, while error code 3000 yields failure with
        // SamsungHealthNotInstalledException.
        return when (error) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
            else -> Result.failure(error)
        }
    }

}
