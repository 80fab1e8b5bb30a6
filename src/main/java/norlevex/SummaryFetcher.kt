/*
 * Syncs one day of sleep summaries: it builds an interval from the date, reads the summaries for
 * it on the injected dispatcher, and sends each one to the server, and every send must succeed.
 * All failures are caught into one Result, logged, and mapped to the SDK's exception types, with a
 * missing-records failure turned into a success status.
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

internal class SummaryFetcher(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    suspend fun syncSleepSummaries(
        date: LocalDate,
        isHistory: Boolean,
        isPreExistingData: Boolean,
    ): Result<SHSyncStatus> {
        // Failures are caught into a Result instead of being thrown, so the logging and remapping
        // below cover every path.
        val result: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing sleep summaries for date: $date")
            val interval = buildSummaryIntervalUseCase(date).getOrThrow()
            logger.logInfo("Fetching sleep summaries for interval: $interval")
            // Only the repository read moves to the injected dispatcher; the transmissions below
            // run in the caller's context.
            val sleepSummaries = withContext(coroutineDispatcher) {
                sleepSummaryRepository.fetchSleepSummary(interval).getOrThrow()
            }
            sleepSummaries
                .map {
                    transmissionRepository.uploadSleepSummary(
                        entity = it,
                        isHistory = isHistory,
                        isPreExistingData = isPreExistingData,
                    )
                }.forEach {
                    // The first failed transmission in list order is rethrown and fails the whole
                    // date.
                    it.getOrThrow()
                } // Ensure all requests are successful
            logger.logInfo("Synced sleep summaries for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                },
            )
        } catch (e: Exception) {
            // Coroutine cancellation must keep propagating rather than turn into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Successes return here without logging.
        val throwable = result.exceptionOrNull() ?: return result
        val message = "Failed to sync sleep summaries for date: $date"
        logger.logError(throwable, message)
        Timber.e(throwable, message)
        // Missing records are still logged above, but they come back as a success with
        // RECORDS_NOT_FOUND.
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }
}
