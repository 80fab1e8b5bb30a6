/*
 * Syncs one day's body oxygenation records. It builds a time interval for the date, fetches the
 * events on the injected dispatcher and transmits each one. The status is SYNCED only when every
 * transmission succeeded. Errors are mapped the same way as during initialization, and
 * cancellation is rethrown. A final fold logs any failure and turns a records-not-found failure
 * into a successful status.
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

internal class BodyOxygenationSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val oxygenationEventRepository: SyncRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun syncBodyOxygenationEvents(
        date: LocalDate,
        isHistory: Boolean,
    ): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing body oxygenation events for date: $date")

            // An invalid date makes getOrThrow throw here, so nothing is fetched and the failure
            // goes through the catch blocks.
            val timeFilter = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()

            logger.logInfo("Fetching body oxygenation events for interval: $timeFilter")

            // Only the fetch is moved onto the injected dispatcher. Transmission runs in the
            // caller's context.
            withContext(coroutineDispatcher) {
                oxygenationEventRepository.readBodyOxygenation(timeFilter).getOrThrow()
            }.map {
                transmissionRepository.uploadOxygenationEvent(it, isHistory)
            }.forEach {
                // The first failed transmission's exception is thrown here, which fails the whole
                // date. If no events were fetched, nothing is checked and the result is SYNCED.
                it.getOrThrow()
            }

            logger.logInfo("Synced body oxygenation events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Translate Samsung Health error codes into SDK exceptions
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
            // Rethrowing keeps coroutine cancellation working rather than reporting it as a sync
            // failure.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        // Every failure is logged with its date. A records-not-found failure becomes success with
        // RECORDS_NOT_FOUND, so a day without data is not returned as an error.
        return result.fold(
            onSuccess = {
                Result.success(it)
            },
            onFailure = {
                val errorMsg = "Error syncing body oxygenation events for date: "
                val message = errorMsg + date
                Timber.e(it, message)

                if (it is SHRecordsNotFoundException) {
                    Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
                } else {
                    Result.failure(it)
                }
            },
        )
    }
}
