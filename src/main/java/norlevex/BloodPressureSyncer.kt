/*
 * Syncs one day's blood pressure readings from Samsung Health and wraps the outcome in a Result
 * instead of throwing. The single suspend method builds an event interval for the date, reads the
 * events through the repository on the injected dispatcher, and sends each one through the
 * transmission repository. Network, Samsung Health and generic errors become failures, which are
 * then logged. A records-not-found failure is finally turned into a successful RECORDS_NOT_FOUND
 * status. Cancellation is the only exception that leaves the method.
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class BloodPressureSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val bloodPressureEventRepository: BloodPressureEventRepository,
    private val transmissionRepository: TransmissionRepository,
    buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod")
    suspend fun syncBloodPressureEvents(
        date: LocalDate,
        isHistory: Boolean,
    ): Result<SHSyncStatus> =
        try {
            logger.logInfo("Syncing blood pressure events for date: $date")
            // An invalid date makes getOrThrow throw here, so the failure reaches the generic
            // Exception branch and is returned, never thrown.
            val interval = BuildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching blood pressure events for interval: $interval")
            // Only the repository read is moved to the injected dispatcher; the transmissions
            // below run in the caller's coroutine context.
            val bloodPressureEvent =
                withContext(coroutineDispatcher) { bloodPressureEventRepository.collectBloodPressureEvents(interval).getOrThrow() }
            // Every event is transmitted with the caller's isHistory flag, and getOrThrow on each
            // result turns a failed transmission into an exception that fails the whole sync.
            bloodPressureEvent
                .map { transmissionRepository.uploadBloodPressureEvent(it, isHistory) }
                .onEach { result -> result.getOrThrow() }
            logger.logInfo("Synced blood pressure events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // A host lookup failure is reported as SHTimeoutException,
            // not as the original exception.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> {
                        SamsungHealthNotAllowedException()
                    }

                    3000 -> {
                        SamsungHealthNotInstalledException()
                    }

                    3001 -> {
                        SamsungHealthOutdatedException()
                    }

                    3002 -> {
                        SamsungHealthDisabledException()
                    }

                    3003 -> {
                        SamsungHealthNotReadyException()
                    }

                    else -> {
                        e
                    }
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }.onFailure { throwable: Throwable ->
            "Failed to sync blood pressure events for date: $date".also { message: String ->
                logger.logError(throwable, message)
                Timber.e(throwable, message)
            }
        }.recoverCatching { throwable: Throwable ->
            when (throwable) {
                is SHRecordsNotFoundException -> {
                    SHSyncStatus.RECORDS_NOT_FOUND
                }

                else -> {
                    throw throwable
                }
            }
        }
}
