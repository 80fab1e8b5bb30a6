/*
 * Syncs one day of Samsung Health physical-summary data: it builds the day's interval, reads the
 * summary on the injected dispatcher, transmits it and wraps the converted summary in a Synced
 * status. Every failure is returned as a Result instead of thrown, except coroutine cancellation.
 * Samsung Health error codes and host-lookup failures become SDK exceptions. syncPhysicalSummary
 * logs each failure and turns a records-not-found failure into a successful RecordsNotFound
 * status.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class PhysicalSummarySyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val physicalSummaryRepository: PhysicalSummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {
    /**
     * onFailure is inline, so the return inside its lambda leaves syncPhysicalSummary itself.
     * Success results pass through untouched, and failures are logged before being remapped.
     */
    suspend fun syncPhysicalSummary(date: LocalDate): Result<SHSyncStatusWithData<SHPhysicalSummary>> {
        return fetchAndTransmit(date).onFailure { throwable ->
            val message = "Failed to sync physical summary for date: " + date
            logger.logError(throwable, message)
            return if (throwable is SHRecordsNotFoundException) {
                Result.success(SHSyncStatusWithData.RecordsNotFound)
            } else {
                Result.failure(throwable)
            }
        }
    }

    private suspend fun fetchAndTransmit(date: LocalDate): Result<SHSyncStatusWithData<SHPhysicalSummary>> = try {
        logger.logInfo("Syncing physical summary for date: $date")
        // getOrThrow turns a failed interval into an exception, which the catch blocks below
        // convert back into a failed Result.
        val interval = buildSummaryIntervalUseCase(date).getOrThrow()

        logger.logInfo("Fetching physical summary for interval: $interval")

        // Only the repository read runs on the injected dispatcher; the transmit call runs in the
        // caller's context.
        val physicalSummaryData = withContext(coroutineDispatcher) {
            loadPhysicalSummary(interval)
        }

        // A failed transmission is thrown here and caught below, so a Synced status is only built
        // after a successful transmit.
        transmissionRepository.uploadPhysicalSummary(
            physicalSummaryData,
            false,
            false,
        ).getOrThrow()
        logger.logInfo("Synced physical summary for date: $date")
        Result.success(
            SHSyncStatusWithData.Synced(
                PhysicalSummaryMapper.toPhysicalSummary(physicalSummaryData),
            ),
        )
    } catch (e: UnknownHostException) {
        // A DNS failure is reported as the exception built by createTimeoutException, not as the
        // raw UnknownHostException.
        Result.failure(e.createTimeoutException())
    } catch (e: HealthDataException) {
        // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception
        val mappedException = when (e.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
        Result.failure(mappedException)
    } catch (cause: CancellationException) {
        throw cause
    } catch (throwable: Exception) {
        Result.failure(throwable)
    }
}
