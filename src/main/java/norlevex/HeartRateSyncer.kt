/*
 * Syncs one day's heart rate events. It builds the day's interval, fetches events on the injected
 * dispatcher, transmits each event and then aggregates them into an SHHeartRate. Every failure is
 * caught and turned into a Result, except cancellation, which is rethrown. Failed results are
 * logged with the date appended, and a records-not-found failure is reported as a successful
 * RecordsNotFound status instead.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHHeartRate
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class HeartRateSyncer(
    val logger: Logger,
    val coroutineDispatcher: CoroutineDispatcher,
    val heartRateEventRepository: HeartRateReader,
    val transmissionRepository: TransmissionRepository,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    suspend fun syncHeartRateEvents(date: LocalDate): Result<SHSyncStatusWithData<SHHeartRate>> {
        val syncResult: Result<SHSyncStatusWithData<SHHeartRate>> = try {
            logger.logInfo("Syncing heart rate events for date: $date")
            val dateTimeInterval = BuildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching heart rate events for interval: $dateTimeInterval")

            val heartRateEvents =
                withContext(coroutineDispatcher) { fetchAndUnbox(dateTimeInterval) } as List<HeartRateEvent>

            // Every event is transmitted before any result is checked, so one failed transmission
            // does not stop the rest; the first failed result is thrown afterwards.
            val transmissionResults = heartRateEvents.map {
                transmissionRepository.uploadHeartRateEvent(it, false)
            }
            transmissionResults.forEach { it.getOrThrow() }

            // Aggregation runs only when every transmission succeeded.
            val heartRate = HeartRateAggregator.aggregateHeartRate(heartRateEvents)
            logger.logInfo("Synced heart rate events for date: $date")

            Result.success(SHSyncStatusWithData.Synced<SHHeartRate>(heartRate))
        } catch (e: UnknownHostException) {
            // The network error is replaced by SHTimeoutException, and e is not kept.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes map to the SDK's own exceptions
            val mapped: Throwable = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            // Any error code not listed above fails with the original HealthDataException.
            Result.failure(mapped)
        } catch (e: Exception) {
            // Cancellation must propagate so the calling coroutine stops; wrapping it in a Result
            // would hide it.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Successful results return here and are not logged.
        val throwable = syncResult.exceptionOrNull() ?: return syncResult
        val msg = "Failed to sync body heart rate events for date: " + date
        logger.logError(throwable, msg)
        Timber.e(
            throwable, msg
        )
        // A SHRecordsNotFoundException thrown anywhere in the try block becomes a success with
        // RecordsNotFound; every other error stays a failure.
        return when (throwable) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
            else -> Result.failure(throwable)
        }
    }
}
