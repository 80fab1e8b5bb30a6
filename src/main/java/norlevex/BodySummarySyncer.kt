/*
 * Syncs one day's body summary: the date becomes an interval, the summary is read on the injected
 * dispatcher, sent, and returned as Synced. Every failure in that chain is first wrapped as a
 * failed Result and then logged to both loggers. A records-not-found failure is reported as a
 * successful RecordsNotFound status instead.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHBodySummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class BodySummarySyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {
    suspend fun syncBodySummary(date: LocalDate): Result<SHSyncStatusWithData<SHBodySummary>> {
        val result: Result<SHSyncStatusWithData<SHBodySummary>> =
            try {
                logger.logInfo("Syncing body summary for date: $date")
                // getOrThrow turns a failed interval conversion into an exception, which the
                // generic catch below wraps, so nothing is fetched or sent for that date.
                val interval = buildSummaryIntervalUseCase(date).getOrThrow()
                logger.logInfo("Fetching body summary for interval: $interval")
                val targetSummary =
                    withContext(coroutineDispatcher) {
                        bodySummaryRepository.fetchBodySummary(interval = interval).getOrThrow()
                    }
                // A failed send also throws here, so the Synced result is built only after
                // transmission succeeded.
                transmissionRepository.uploadBodySummary(targetSummary, false, false).getOrThrow()
                logger.logInfo("Synced body summary for date: $date")
                Result.success(SHSyncStatusWithData.Synced(data = targetSummary.toBodySummary()))
            } catch (e: UnknownHostException) {
                Result.failure(e.createTimeoutException())
            } catch (e: HealthDataException) {
                Result.failure(e.mapHealthException())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }

        // A success returns unchanged here, so the logging below runs only for failures, including
        // those already mapped above.
        val exception = result.exceptionOrNull() ?: return result
        val message = "Error syncing body summary for date: $date"
        logger.logError(exception, message)
        Timber.e(exception, message)
        return if (exception is SHRecordsNotFoundException) {
            Result.success(SHSyncStatusWithData.RecordsNotFound)
        } else {
            Result.failure(exception)
        }
    }

    /**
     * Maps the five listed SDK error codes to this module's Samsung Health exception types; any
     * other code returns the original exception unchanged.
     */
    private fun HealthDataException.mapHealthException(): Throwable =
        when (this.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
}
