/*
 * Reads Samsung Health calorie aggregates for an interval and wraps them in a calories event
 * result. fetchCalories authorizes first, then calls getCaloriesSummary, which sums total and
 * active burn from storage and derives basal as their difference. Known error codes and host
 * lookup errors become SDK exceptions, and every failure is sent to the remote logger.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.ranges.coerceAtLeast

internal class CaloriesBurnedSync(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : CaloriesEventSource {

    /**
     * Ordinary errors are never thrown and come back as a failed Result; only coroutine
     * cancellation escapes.
     */
    override suspend fun fetchCalories(range: TimeInterval): Result<CaloriesEvent> {
        val result: Result<CaloriesEvent> = try {
            authorizationRepository.authorizeSamsungHealth()

            val caloriesSummary = getCaloriesSummary(range)
            val caloriesEvent = CaloriesEvent(
                metadata = Metadata(
                    dateTime = range.end.toZonedDateTime(),
                    wasTheUserUnderPhysicalActivity = false,
                    healthDevices = listOf(),
                ),
                caloriesData = caloriesSummary,
            )
            // Both values being null is treated as no records found, which depends on
            // ValueUtils.nonZeroOrNull returning null for those totals.
            if (caloriesSummary.caloriesBasalKilocalories == null &&
                caloriesSummary.caloriesActiveKilocalories == null
            ) {
                SHRecordsNotFoundException("CALORIES_EVENT").failure()
            } else {
                Result.success(caloriesEvent)
            }
        } catch (exception: UnknownHostException) {
            // A host that cannot be resolved is reported as a timeout rather than a raw network
            // error.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            // Map Samsung Health error codes to SDK exceptions
            Result.failure(
                when (exception.errorCode) {
                    // Any code not listed here is returned as the original HealthDataException.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> exception
                }
            )
        } catch (exception: Exception) {
            // Kotlin coroutine cancellation throws this java.util.concurrent type, so rethrowing
            // it keeps cancellation from being turned into a failed Result.
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }

        // Only failures are logged, keyed by the interval's start date rather than the event time.
        result.onFailure { throwable ->
            val payloadDate = range.start.toLocalDate()
            remoteLogger.recordSyncFailure(payloadDate, HealthEventType.CALORIES_EVENT, throwable)
        }
        return result
    }

    /**
     * Null item values count as zero, so empty aggregates give 0.0 for both totals.
     */
    suspend fun getCaloriesSummary(range: TimeInterval): CaloriesData {
        val filter = LocalTimeFilter.toLocalTimeFilter(range)

        val caloriesBurnedRaw = storage.aggregateCaloriesBurned(filter)
            .let { list ->
                var total = 0.0
                for (item in list) {
                    val v = item.value?.toDouble() ?: 0.0
                    total += v // .sumOf equivalent
                }
                total
            }

        val activeRaw = storage.aggregateActiveCaloriesBurned(filter)
            .let { list ->
                var total = 0.0
                for (item in list) {
                    val v = item.value?.toDouble() ?: 0.0
                    total += v
                }
                total
            }

        // basal is what remains after removing active burn
        val basalTotal = (caloriesBurnedRaw - activeRaw).coerceAtLeast(0.0)

        // Example: a total of 2100 and active 500 give basal 1600; a total of 300 and active 400
        // would go negative and are clamped to basal 0.
        return CaloriesData(
            caloriesBasalKilocalories = ValueUtils.nonZeroOrNull(basalTotal),
            caloriesActiveKilocalories = ValueUtils.nonZeroOrNull(activeRaw),
        )
    }
}
