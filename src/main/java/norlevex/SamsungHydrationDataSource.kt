/*
 * Builds a hydration event for a time interval by reading water-intake points from Samsung Health
 * and turning each one with an amount into a granular record. `fetchHydrationEvent` authorizes
 * Samsung Health first, then loads the data. It wraps the outcome in a `Result`, turning expected
 * failures into `Result.failure` while coroutine cancellation still propagates. Every failure,
 * including the case where no records were found, is sent to the remote logger before the same
 * `Result` is returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType.WaterIntakeType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.granular.HydrationAmountGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class SamsungHydrationDataSource(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : SamsungHydrationDataSourceContract {

    override suspend fun fetchHydrationEvent(
        interval: TimeInterval,
    ): Result<HydrationEvent> {
        val result: Result<HydrationEvent> =
            try {
                authorizationRepository.authorizeSamsungHealth()
                // Runs only after authorization returns normally; an authorization exception skips
                // loading and goes to the catch blocks below.
                val data = loadHydrationData(interval)
                val event = HydrationEvent(
                    metadata = Metadata(interval.end.toZonedDateTime(), false, emptyList()),
                    hydration = data,
                )
                // `loadHydrationData` always sets the level data to null, so success depends on
                // the total or the granular list. For example, if every point lacks an amount, the
                // list is empty and becomes null, and the result is `SHRecordsNotFoundException`.
                if (
                    data.waterTotalConsumptionMl != null ||
                    data.hydrationAmountGranularData != null ||
                    data.hydrationLevelGranularData != null
                ) {
                    Result.success(event)
                } else {
                    Result.failure(SHRecordsNotFoundException("HYDRATION_EVENT"))
                }
            } catch (throwable: UnknownHostException) {
                Result.failure(SHTimeoutException())
            } catch (throwable: HealthDataException) {
                // Map Samsung Health error codes to SDK exceptions
                val mapped: Throwable =
                    when (throwable.errorCode) {
                        2003 -> SamsungHealthNotAllowedException()
                        3000 -> SamsungHealthNotInstalledException()
                        3001 -> SamsungHealthOutdatedException()
                        3002 -> SamsungHealthDisabledException()
                        3003 -> SamsungHealthNotReadyException()
                        else -> throwable
                    }
                Result.failure(mapped)
            } catch (throwable: Exception) {
                // Rethrowing keeps coroutine cancellation working instead of reporting it as a
                // sync failure.
                if (throwable is CancellationException) {
                    throw throwable
                }
                Result.failure(throwable)
            }

        // The failure is keyed by the interval's start date, while the event metadata uses its
        // end.
        result.exceptionOrNull()?.let { throwable ->
            remoteLogger.recordSyncFailure(
                interval.start.toLocalDate(),
                HealthEventType.HYDRATION_EVENT,
                throwable,
            )
        }
        return result
    }

    suspend fun loadHydrationData(interval: TimeInterval): HydrationData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(interval)
        val dataPoints = storage.readWaterIntake(timeFilter)
        val granularData = dataPoints
            .mapNotNull { it.toGranularData() }
        return HydrationData(
            waterTotalConsumptionMl = ValueUtils.nonZeroOrNull(granularData.sumOf { it.hydrationAmountMl }),
            hydrationAmountGranularData = granularData
                .takeIf { it.isNotEmpty() },
            hydrationLevelGranularData = null
        )
    }

    private fun HealthDataPoint.toGranularData(): HydrationAmountGranularData? {
        val hydrationAmountMl = getValue(WaterIntakeType.AMOUNT)
            ?.toDouble()
            ?: return null

        // A point with no end time gets a duration of 0 seconds.
        val duration = endTime?.let { endTime ->
            startTime.secondsBetween(endTime)
        } ?: 0

        return HydrationAmountGranularData(
            dateTime = startTime,
            intervalDurationSeconds = duration,
            hydrationAmountMl = hydrationAmountMl
        )
    }
}
