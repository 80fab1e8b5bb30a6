/*
 * Syncs sleep summaries for one date by building an interval, reading summaries on the injected
 * dispatcher, transmitting each one, and returning them as SHSyncStatusWithData.Synced. Failures
 * are turned into SDK exceptions and logged to both the logger and Timber. A
 * SHRecordsNotFoundException then becomes a successful RecordsNotFound status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

internal class SleepSummarySyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun syncSleepSummaries(date: LocalDate): Result<SHSyncStatusWithData<List<SHSleepSummary>>> {
        return runCatching {
            logger.logInfo("Syncing sleep summaries for date: $date")

            // If the interval cannot be built, the code throws here, so nothing is read and the
            // error goes through the same failure mapping below.
            val interval = buildSummaryIntervalUseCase(date).getOrThrow()
            logger.logInfo("Fetching sleep summaries for interval: $interval")

            val sleepSummaries = withContext(coroutineDispatcher) {
                sleepSummaryRepository.fetchSleepSummary(interval).getOrThrow()
            }

            // Kicks off the transmission process
            val transmissionResults = sleepSummaries.map { shSleepSummary ->
                transmissionRepository.uploadSleepSummary(shSleepSummary, false, false)
            }
            // Every transmission runs before any result is checked, so the first failed Result
            // throws only after later summaries were also attempted.
            transmissionResults.forEach { it.getOrThrow() }

            logger.logInfo("Synced sleep summaries for date: $date")
            SHSyncStatusWithData.Synced(sleepSummaries.map { it.toSHSleepSummary() })
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { throwable ->
                if (throwable is UnknownHostException) {
                    // A failed host lookup is reported as a timeout through createTimeoutException.
                    Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
                } else if (throwable is HealthDataException) {
                    Result.failure(throwable.toSamsungException())
                } else if (throwable is CancellationException || throwable !is Exception) {
                    // runCatching catches everything, so cancellation and Errors are rethrown here
                    // to keep them propagating instead of returning them as a failed Result.
                    throw throwable
                } else {
                    Result.failure(throwable)
                }
            },
        ).also { result ->
            if (result.isFailure) {
                // The isFailure check guarantees a non-null exception. Logging runs before
                // recovery, so a records-not-found outcome is still logged as an error.
                val throwable = result.exceptionOrNull()!!
                val message = "Failed to sync sleep summaries for date: $date"
                logger.logError(throwable, message)
                Timber.e(throwable, message)
            }
        }.recoverCatching { throwable ->
            when (throwable) {
                is SHRecordsNotFoundException -> SHSyncStatusWithData.RecordsNotFound
                else -> throw throwable
            }
        }
    }

    private fun HealthDataException.toSamsungException(): Exception {
        // Known error codes map to SDK exceptions; for example, 3001 becomes
        // SamsungHealthOutdatedException. Any other code returns the original HealthDataException
        // unchanged.
        return when (errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            2003 -> SamsungHealthNotAllowedException()
            else -> this
        }
    }
}
