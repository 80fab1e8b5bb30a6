/*
 * Syncs one day's body summary: it builds the day's interval, reads the summary on the injected
 * dispatcher, transmits it and reports SYNCED. Failures pass through a chain of Result steps:
 * cancellation and non-exception throwables escape, known failures become SDK exceptions, every
 * remaining failure is logged, and a missing-records failure finally becomes RECORDS_NOT_FOUND.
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

internal class BodySummarySyncer2(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {
    suspend fun syncBodySummary(date: LocalDate, isHistory: Boolean, isPreExistingData: Boolean): Result<SHSyncStatus> = runCatching {
        logger.logInfo("Syncing body summary for date: $date")
        // getOrThrow sends an interval failure through the same failure chain.
        val interval = buildSummaryIntervalUseCase(date).getOrThrow()
        logger.logInfo("Fetching body summary for interval: $interval")
        // Only the repository read moves to coroutineDispatcher; logging and transmission stay on
        // the caller's context.
        val bodySummary = withContext(coroutineDispatcher) {
            bodySummaryRepository.fetchBodySummary(interval).getOrThrow()
        }

        // A failed transmission result is rethrown so it joins the failure chain.
        transmissionRepository.uploadBodySummary(bodySummary, isHistory, isPreExistingData).getOrThrow()
        logger.logInfo("Synced body summary for date: $date")
        SHSyncStatus.SYNCED
    }.onFailure {
        // Cancellation and non-exception throwables are rethrown instead of becoming a failed result
        if (it is CancellationException || it !is Exception) throw it
    }.recoverCatching {
        // A host lookup failure becomes a timeout exception; Samsung Health errors are mapped by
        // code, and unknown codes rethrow the original.
        when (it) {
            is UnknownHostException -> throw TimeoutExceptionFactory.createTimeoutException("<this>")
            is HealthDataException -> {
                // Samsung Health SDK error codes
                val exception = when (it.errorCode) {
                    3003 -> SamsungHealthNotReadyException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    2003 -> SamsungHealthNotAllowedException()
                    else -> it
                }
                throw exception
            }
            else -> throw it
        }
    }.onFailure { throwable ->
        val message = "Error syncing body summary for date: " + date
        logger.logError(throwable, message)
        Timber.e(throwable, message)
    }.recoverCatching {
        // Only SHRecordsNotFoundException is recovered; a HealthDataException with code 3003 ends
        // as a failed Result holding SamsungHealthNotReadyException.
        if (it is SHRecordsNotFoundException) {
            SHSyncStatus.RECORDS_NOT_FOUND
        } else {
            throw it
        }
    }
}
