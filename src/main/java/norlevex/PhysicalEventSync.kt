/*
 * Syncs one day's physical events: it builds an interval for the date, fetches the events on the
 * injected dispatcher, sends each one unencrypted, and returns them as activity events wrapped in
 * a synced status. Failures from any step are caught in syncPhysicalEvents and turned into a
 * Result. Unknown-host errors become SHTimeoutException, and Samsung Health error codes become
 * typed exceptions. Each failure is logged both to the injected logger and to Timber, and a
 * records-not-found failure is then reported as a success status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent

internal class PhysicalEventSync(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val physicalEventRepository: PhysicalEventRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase
) {
    /**
     * Returns success with the synced events, success with RecordsNotFound when no records exist,
     * or failure with the mapped exception for other caught errors.
     */
    suspend fun syncPhysicalEvents(date: LocalDate): Result<SHSyncStatusWithData<List<SHActivityEvent>>> {
        val result: Result<SHSyncStatusWithData<List<SHActivityEvent>>> = try {
            Result.success(syncEventsForDate(date))
        } catch (throwable: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (throwable: HealthDataException) {
            Result.failure(mapHealthDataException(throwable))
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine still stops, instead of the cancellation
            // being returned as an ordinary failure.
            if (throwable is CancellationException) throw throwable
            Result.failure(throwable)
        }
        // Successful results return here without being logged.
        val throwable = result.exceptionOrNull() ?: return result
        val errorMessage = "Failed to sync physical events for date: $date"
        logger.logError(throwable, errorMessage)
        Timber.e(throwable, errorMessage)
        // Records-not-found is logged like any other error first, then downgraded to a success so
        // callers can tell an empty day from a failed sync.
        return when (throwable) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
            else -> Result.failure(throwable)
        }
    }

    private suspend fun syncEventsForDate(date: LocalDate): SHSyncStatusWithData<List<SHActivityEvent>> {
        logger.logInfo("Syncing physical events for date: $date")
        // A failed interval check throws here and is handled by the catch blocks in
        // syncPhysicalEvents, so nothing is fetched or sent.
        val interval = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
        logger.logInfo("Fetching physical events for interval: $interval")
        // Only the fetch runs on the injected dispatcher; the sends and the mapping below run in
        // the caller's context.
        val events = withContext(coroutineDispatcher) { physicalEventRepository.readExerciseSessions(interval).getOrThrow() }
        // Every event is sent before any failure is reported
        events.map { event ->
            transmissionRepository.uploadPhysicalActivityEvent(event, false)
        }.forEach { sendResult -> sendResult.getOrThrow() }
        logger.logInfo("Synced physical events for date: $date")
        // With no events, the result is still Synced, holding an empty list.
        return events
            .map { physicalEvent -> physicalEvent.toActivityEvent() }
            .let { SHSyncStatusWithData.Synced(it) }
    }

    /**
     * Error codes not listed here return the original HealthDataException unchanged.
     */
    private fun mapHealthDataException(exception: HealthDataException): Throwable {
        return when (exception.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> exception
        }
    }
}
