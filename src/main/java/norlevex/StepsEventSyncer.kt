/*
 * Syncs one day's steps event. It builds the day's interval, fetches the event on the injected
 * dispatcher and transmits it, returning the step count as `Synced`. Each stage reports failure
 * through `getOrThrow`, so one try block turns any failure into a `Result`. Failures are logged,
 * and a records-not-found failure is turned into a successful `RecordsNotFound` status so callers
 * can tell "no data" from an error.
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

internal class StepsEventSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val stepsEventRepository: StepsRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncStepsEvent(
        syncedOn: LocalDate,
        isBackfill: Boolean,
    ): Result<SHSyncStatusWithData<Int>> {
        val result: Result<SHSyncStatusWithData<Int>> =
            try {
                logger.logInfo("Syncing steps event for date: $syncedOn")
                // An invalid interval throws here and ends the sync before any fetch.
                val interval = buildEventIntervalUseCase.getEventsIfValid(syncedOn).getOrThrow()
                logger.logInfo("Fetching steps events for interval: $interval")
                val stepsEvent =
                    withContext(coroutineDispatcher) {
                        stepsEventRepository.getSteps(interval).getOrThrow()
                    }
                // A transmit failure throws, so `Synced` is returned only after both fetch and
                // transmit succeed.
                transmissionRepository.uploadStepsEvent(stepsEvent, isBackfill).getOrThrow()
                logger.logInfo("Synced steps event for date: $syncedOn")
                Result.success(
                    SHSyncStatusWithData.Synced(
                        stepsEvent.stepsData.accumulatedSteps ?: 0,
                    ),
                )
            } catch (throwable: UnknownHostException) {
                Result.failure(SHTimeoutException())
            } catch (throwable: HealthDataException) {
                // Map Samsung Health error codes to SDK exceptions
                val mapped: Throwable =
                    when (throwable.errorCode) {
                        2003 -> SamsungHealthNotAllowedException()
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> throwable
                    }
                Result.failure(mapped)
            } catch (throwable: Exception) {
                // Rethrowing lets coroutine cancellation propagate instead of becoming a failed
                // result.
                if (throwable is CancellationException) {
                    throw throwable
                }
                Result.failure(throwable)
            }

        // Successful results return here without the error log below.
        val throwable = result.exceptionOrNull() ?: return result
        val message = "Failed to sync steps event for date: $syncedOn"
        Timber.e(
            throwable,
            message,
        )
        // The not-found case is still logged above but reaches the caller as success. All other
        // throwables, already mapped, stay failures.
        return when (throwable) {
            is SHRecordsNotFoundException -> Result.success(SHSyncStatusWithData.RecordsNotFound)
            else -> Result.failure(throwable)
        }
    }
}
