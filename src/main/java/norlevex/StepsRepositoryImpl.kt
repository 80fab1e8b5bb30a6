/*
 * Builds a steps event for a time interval. It authorizes Samsung Health, sums aggregated step
 * counts from the data source, and wraps the total with metadata dated at the interval end. Every
 * outcome comes back as a Result. Unknown-host errors become timeout exceptions, and known
 * HealthDataException codes map to domain exceptions. Any failure is reported to the remote logger
 * with the interval's start date before it is returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter

internal class StepsRepositoryImpl(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager
) : StepsRepository {

    override suspend fun getSteps(request: TimeInterval): Result<StepsEvent> {
        val result: Result<StepsEvent> = try {
            // If authorization throws, no steps are read and the catch blocks below build the
            // failure.
            authorizationRepository.authorizeSamsungHealth()
            val steps = sumStepsCount(request)
            val endDateTime = request.end.toZonedDateTime()
            val metadata = Metadata(
                dateTime = endDateTime,
                wasTheUserUnderPhysicalActivity = false,
                healthDevices = emptyList()
            )
            // sumStepsCount turns a zero total into null, so an interval with no steps fails with
            // SHRecordsNotFoundException rather than reporting 0.
            if (steps.accumulatedSteps != null) {
                Result.success(StepsEvent(metadata, steps))
            } else {
                Result.failure<StepsEvent>(
                    SHRecordsNotFoundException(
                        "STEPS_EVENT"
                    )
                )
            }
        } catch (e: UnknownHostException) {
            Result.failure<StepsEvent>(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Only codes 2003 and 3000 to 3003 get domain exceptions. Any other code keeps the
            // original HealthDataException.
            val mappedException = when (e.errorCode) {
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

                else -> e
            }
            Result.failure<StepsEvent>(mappedException)
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type, so rethrowing it lets a cancelled
            // job stop instead of being returned and logged as a sync failure.
            if (e is CancellationException) {
                throw e
            }
            Result.failure<StepsEvent>(e)
        }
        result.exceptionOrNull()?.let { error ->
            remoteLogger.recordSyncFailure(
                request.start.toLocalDate(),
                HealthEventType.STEPS_EVENT,
                error
            )
        }
        return result
    }

    suspend fun sumStepsCount(
        request: TimeInterval
    ): StepsData {
        val filter = LocalTimeFilter.toLocalTimeFilter(request)
        // Null values count as 0 and each value is converted to Int before summing. For example,
        // 1200, null and 800 give 2000.
        val aggregatedSteps = storage.aggregateTotalSteps(filter).sumOf { it.value?.toInt() ?: 0 }
        return StepsData(
            accumulatedSteps = if (aggregatedSteps == 0) {
                null
            } else {
                aggregatedSteps
            }
        )
    }
}
