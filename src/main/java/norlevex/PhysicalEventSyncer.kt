/*
 * Syncs one day's physical events by building a time interval for the date, reading the events on
 * the injected dispatcher and transmitting each one. Every failure is folded into a Result:
 * network and Samsung Health errors become SDK exceptions, failures are logged remotely and to
 * Timber, and a records-not-found failure becomes a success status.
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

internal class PhysicalEventSyncer(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val physicalEventRepository: PhysicalEventRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {

    suspend fun syncPhysicalEvents(
        date: LocalDate,
        isHistory: Boolean,
    ): Result<SHSyncStatus> {
        val syncResult: Result<SHSyncStatus> = try {
            logger.logInfo("Syncing physical events for date: $date")

            // getOrThrow turns a failed interval into an exception, so it reaches the same catch
            // clauses as repository and transmission errors.
            val interval = buildEventIntervalUseCase(date).getOrThrow()

            logger.logInfo("Fetching physical events for interval: $interval")
            // Only the repository read moves to the injected dispatcher; transmission below runs
            // in the caller's context.
            val events = withContext(coroutineDispatcher) {
                physicalEventRepository.readExerciseSessions(interval).getOrThrow()
            }

            // map transmits every event before forEach checks any result. With three events where
            // the second fails, all three are still sent and the second's exception becomes the
            // failure. An empty list sends nothing and still yields SYNCED.
            events
                .map { event -> transmissionRepository.uploadPhysicalActivityEvent(event, isHistory) }
                .forEach { result -> result.getOrThrow() }

            logger.logInfo("Synced physical events for date: $date")
            Result.success(SHSyncStatus.SYNCED)
        } catch (e: UnknownHostException) {
            // UnknownHostException reaches callers as SHTimeoutException.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Maps Samsung Health error codes to the SDK's own exceptions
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
            // Rethrowing cancellation keeps a cancelled coroutine cancelled instead of recording
            // it as an ordinary failed sync.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        val throwable = syncResult.exceptionOrNull() ?: return syncResult
        val message = "Failed to sync physical events for date: $date"
        logger.logError(throwable, message)
        Timber.e(throwable, message)

        // A records-not-found failure is still logged as an error above, but the caller receives
        // success with RECORDS_NOT_FOUND.
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatus.RECORDS_NOT_FOUND)
        } else {
            Result.failure(throwable)
        }
    }
}
