/*
 * Syncs one day's physical heart rate events by building an event interval for the date, reading
 * that interval's events from the repository, and transmitting each one. The whole run is wrapped
 * in runCatching and then passes through two folds with a logging step between them. The first
 * fold maps platform exceptions to SDK exceptions, the logger and Timber then record any failure,
 * and the last fold turns SHRecordsNotFoundException into a RECORDS_NOT_FOUND success. Callers
 * therefore get SYNCED, RECORDS_NOT_FOUND or a failure.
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

internal class HeartRateSyncUseCase(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val heartRateEventRepository: HeartRateReader,
    private val transmissionRepository: TransmissionRepository,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    /**
     * Returns a Result instead of throwing for ordinary exceptions, while Errors and
     * CancellationException escape to the caller.
     */
    suspend fun syncPhysicalHeartRateEvents(
        localDate: LocalDate,
    ): Result<SHSyncStatus> {
        return runCatching {
            logger.logInfo("Syncing physical heart rate events for date: $localDate")

            // getOrThrow ends the run here for an invalid date, before any read or transmission,
            // with the interval builder's exception.
            val eventInterval: TimeInterval = BuildEventIntervalUseCase.getEventsIfValid(localDate).getOrThrow()
            logger.logInfo("Fetching physical heart rate events for interval: $eventInterval")

            // Only the repository read runs on coroutineDispatcher, and the transmissions after it
            // run in the caller's context. Calling getOrThrow on each transmit result rethrows a
            // failed transmission into runCatching.
            withContext(coroutineDispatcher) {
                heartRateEventRepository.loadPhysicalEvents(eventInterval).getOrThrow()
            }.map { heartRateEvent ->
                    transmissionRepository.uploadHeartRateEvent(heartRateEvent, false)
            }.onEach { result ->
                result.getOrThrow()
            }

            logger.logInfo("Synced physical heart rate events for date: $localDate")
            // Reached only when every step above returned without throwing.
            SHSyncStatus.SYNCED
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { it: Throwable ->
                // Only exceptions are turned into failures; errors and cancellation propagate
                if (it is CancellationException || it !is Exception) throw it
                val mappedThrowable = when (it) {
                    is UnknownHostException -> SHTimeoutException()
                    is HealthDataException -> when (it.errorCode) {
                        2003 -> SamsungHealthNotAllowedException()
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> it
                    }
                    else -> it
                }
                Result.failure(mappedThrowable)
            }
        ).onFailure { it: Throwable ->
            logger.logError(it, "Failed to sync physical heart rate events for date: $localDate")
            // Failures are logged here even when the next fold turns a records-not-found failure
            // into a success.
            Timber.e(it, "Failed to sync physical heart rate events for date: $localDate")
        }.fold(
            onSuccess = { Result.success(SHSyncStatus.SYNCED) },
            onFailure = { it: Throwable ->
                when (it) {
                    is SHRecordsNotFoundException -> Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                    else -> Result.failure(it)
                }
            })
    }
}
