/*
 * Syncs one day's physical summary. It builds that day's interval, reads the summary on the
 * injected dispatcher, and passes it to the transmission repository. Any failure becomes a failed
 * Result, with host-lookup and Samsung Health errors translated to SDK exceptions. Every failure
 * is logged once before returning.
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

internal class PhysicalSummarySyncer2(
    val logger: Logger,
    val coroutineDispatcher: CoroutineDispatcher,
    val physicalSummaryRepository: PhysicalSummaryRepository,
    val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase
) {
    /**
     * The isHistory and isPreExistingData flags are passed unchanged to transmit; this method does
     * not otherwise read them.
     */
    suspend fun syncPhysicalSummary(date: LocalDate, isHistory: Boolean, isPreExistingData: Boolean): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            this.logger.logInfo("Syncing physical summary for date: $date")
            // getOrThrow turns a failed interval into an exception caught below, so the read and
            // the transmit are skipped.
            val interval = this.buildSummaryIntervalUseCase(date).getOrThrow()
            this.logger.logInfo("Fetching physical summary for interval: $interval")
            val summary = withContext(this.coroutineDispatcher) {
                this@PhysicalSummarySyncer2.physicalSummaryRepository.fetchPhysicalSummary(interval).getOrThrow()
            }
            this.transmissionRepository.uploadPhysicalSummary(summary, isHistory, isPreExistingData).getOrThrow()
            this.logger.logInfo("Synced physical summary for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as SHTimeoutException rather than as the original
            // exception.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Map Samsung Health error codes to SDK exceptions
            val failure: Throwable = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(failure)
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the calling coroutine still propagates
            // instead of becoming a failed Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // A success is returned here untouched, so only failures reach the logging below.
        val failure = result.exceptionOrNull() ?: return result
        val errorMessage = "Failed to sync physical summary for date: $date"
        this.logger.logError(failure, errorMessage)
        // This case is still logged as an error above, but callers receive a success with
        // RECORDS_NOT_FOUND instead of a failure.
        return if (failure is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(failure)
        }
    }
}
