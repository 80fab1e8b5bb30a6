/*
 * Syncs one day's blood glucose events. The date is turned into an event interval, the events in
 * it are read on the injected dispatcher, and each event is passed to the transmission repository.
 * Every error from these steps becomes a Result, except cancellation, which is rethrown. Failures
 * are logged once at the end. Missing records are reported as a RECORDS_NOT_FOUND success, not as
 * a failure.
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

internal class BloodGlucoseSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bloodGlucoseEventRepository: DataFetcher,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase
) {
    /**
     * isHistory is only forwarded, unchanged, to every transmit call. Successful results return
     * early, so only failures reach the logging below.
     */
    suspend fun syncBloodGlucoseEvents(date: LocalDate, isHistory: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing blood glucose events for date: $date")
            val buildEventIntervalUseCaseOutcome =
                buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching blood glucose events for interval: $buildEventIntervalUseCaseOutcome")
            val bloodGlucoseEvents = withContext(coroutineDispatcher) {
                bloodGlucoseEventRepository.fetchBloodGlucose(buildEventIntervalUseCaseOutcome).getOrThrow()
            }

            // Every event is transmitted before the first failure is reported
            val transmissionResults = bloodGlucoseEvents.map { bloodGlucoseEvent ->
                transmissionRepository.uploadBloodGlucoseEvent(bloodGlucoseEvent, isHistory)
            }
            // For example, with three events where the second and third fail, all three are sent
            // and the second one's error is thrown.
            transmissionResults.forEach { it.getOrThrow() }

            logger.logInfo("Synced blood glucose events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // An unreachable host is reported as SHTimeoutException, and the original
            // exception is discarded.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to SDK exceptions
            val exception = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            // Codes not listed in the when keep the original HealthDataException.
            Result.failure(exception)
        } catch (e: Exception) {
            // Cancellation has to propagate to the caller
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        val throwable = result.exceptionOrNull() ?: return result

        val message = "Failed to sync blood glucose events for date: $date"
        logger.logError(throwable, message)
        // Every failure, including a records-not-found one, is logged to both the logger and
        // Timber before it is classified.
        Timber.e(throwable, message)

        // This lets callers tell an empty interval apart from a real error.
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }
}
