/*
 * Synchronizes one day's body metrics. It builds an event interval for the date, fetches the
 * events on the injected dispatcher, transmits each one, and folds the outcome into a Result.
 * Known exceptions are translated into SDK-specific failures. Every failure is logged to both the
 * logger and Timber, and a records-not-found failure is turned into a successful RECORDS_NOT_FOUND
 * status.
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

internal class BodyMetricsSync(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bodyMetricsEventRepository: BodyMetricsRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    suspend fun syncBodyMetrics(
        date: LocalDate,
        isHistory: Boolean,
    ): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> =
            try {
                logger.logInfo("Syncing body metrics events for date: $date")
                // getOrThrow makes an invalid date throw, so it reaches the catch blocks below
                // like any other failure.
                val interval = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
                logger.logInfo("Fetching body metrics events for interval: $interval")
                // Only the fetch runs on the injected dispatcher; transmission happens back in the
                // caller's context.
                withContext(coroutineDispatcher) {
                    bodyMetricsEventRepository.collectBodyMetrics(interval).getOrThrow()
                }.map {
                    // Each transmit result is unwrapped with getOrThrow, so any failed
                    // transmission makes the whole sync fail.
                    transmissionRepository.uploadBodyMetricsEvent(it, isHistory)
                }
                    .forEach { it.getOrThrow() }
                logger.logInfo("Synced body metrics events for date: $date")
                Result.success(SHSyncStatus.SYNCED)
            } catch (e: UnknownHostException) {
                Result.failure(SHTimeoutException())
            } catch (e: HealthDataException) {
                Result.failure(e.mapHealthDataException())
            } catch (e: Exception) {
                // Cancellation must propagate to the caller instead of becoming a failure
                if (e is CancellationException) throw e
                Result.failure(e)
            }

        // Logging happens before recovery, so even a records-not-found case is logged as an error.
        return result.onFailure {
            ("Failed to sync body metrics events for date: $date")
                .also { message ->
                    logger.logError(it, message)
                    Timber.e(it, message)
                }
        }.recoverCatching {
            // Any other failure is rethrown inside recoverCatching and stays a failure.
            if (it is SHRecordsNotFoundException) SHSyncStatus.RECORDS_NOT_FOUND else throw it
        }
    }

    /**
     * Known error codes become the SDK's own exceptions, and any other code returns the original
     * exception unchanged.
     */
    private fun HealthDataException.mapHealthDataException(): Throwable =
        when (this.errorCode) {
            2003 ->
                SamsungHealthNotAllowedException()

            3000 ->
                SamsungHealthNotInstalledException()

            3001 ->
                SamsungHealthOutdatedException()

            3002 ->
                SamsungHealthDisabledException()

            3003 ->
                SamsungHealthNotReadyException()

            else -> this
        }
}
