/*
 * Syncs one day's calories event, as StepsEventSyncer does for steps: builds the day's interval,
 * reads the burned calories on the injected dispatcher (ActionInvokeLambda), uploads them and
 * returns them as SHCalories in `Synced`. No calories in the day answers `RecordsNotFound`; other
 * failures are logged and returned as a failed Result.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Built by SessionLoader.loadCaloriesEventSession with Dispatchers.IO, a CaloriesBurnedSync as the
 * calories source, and the BuildEventIntervalUseCase object as the interval builder.
 */
internal class CaloriesReader(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val sync: CaloriesEventSource,
    private val transmissionRepository: TransmissionRepository,
    private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
    /**
     * isBackfill is only passed on to the upload. The result is Synced with the uploaded data,
     * RecordsNotFound, or a failure; only cancellation escapes as an exception.
     */
    suspend fun syncCaloriesEvent(date: LocalDate, isBackfill: Boolean): Result<SHSyncStatusWithData<SHCalories>> {
        val result: Result<SHSyncStatusWithData<SHCalories>> = try {
            logger.logInfo("Syncing calories event for date: $date")
            // A date in the future or more than 180 days back fails here, before anything is read.
            val interval = buildEventIntervalUseCase.getEventsIfValid(date).getOrThrow()
            logger.logInfo("Fetching calories event for interval: $interval")
            // The result of the dispatcher block is cast to CaloriesEvent. A value of another type
            // throws ClassCastException, which the general catch returns as a failure.
            val caloriesEvent = withContext(coroutineDispatcher, ActionInvokeLambda(this, interval)) as CaloriesEvent
            // A failed upload throws here, so Synced is returned only after a successful upload.
            transmissionRepository.uploadCaloriesEvent(caloriesEvent, isBackfill).getOrThrow()
            logger.logInfo("Synced calories event for date: $date")
            Result.success(SHSyncStatusWithData.Synced(caloriesEvent.toSHCalories()))
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as a timeout, the same way the summary use cases
            // report it.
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
            // Rethrown so that coroutine cancellation still propagates.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // A success returns at once and is not logged.
        val throwable = result.exceptionOrNull() ?: return result
        // Every failure is logged to Timber only, including the records-not-found case. The
        // injected logger records just the info lines above.
        Timber.e(throwable, "Failed to sync calories event for date: $date")
        // SHRecordsNotFoundException, whichever step raised it, becomes a successful
        // RecordsNotFound so that an empty day is not reported as an error.
        return if (throwable is SHRecordsNotFoundException) {
            Result.success(SHSyncStatusWithData.RecordsNotFound)
        } else {
            Result.failure(throwable)
        }
    }
}
