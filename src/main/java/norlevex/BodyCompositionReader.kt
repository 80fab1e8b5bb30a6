/*
 * Reads Samsung Health body composition records and turns them into daily body metrics events.
 * collectBodyMetrics first authorizes access. It then splits the range into chunks and calls
 * computeBodyComposition for each one, which averages that chunk's weight and height and derives
 * BMI from them. Chunks without values are dropped, and an empty outcome becomes a
 * records-not-found failure. Every failure is reported to the remote logger before the Result is
 * returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType.BodyCompositionType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class BodyCompositionReader(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager
) : BodyMetricsRepository {
    /**
     * Weight and height are averaged separately over the records read for this range. A record
     * without one of them yields null for that measure before averaging, and BMI is then computed
     * from the two averages.
     */
    suspend fun computeBodyComposition(range: TimeInterval): BodyMetricsData {
        val localTimeRange = LocalTimeFilter.toLocalTimeFilter(range)
        val bodyComposition = storage.readBodyComposition(localTimeRange)

        val weight = bodyComposition.mapTo(arrayListOf()) { composition ->
            composition.getValue(BodyCompositionType.WEIGHT)?.toDouble()
        }.averageNonNull()

        val height = bodyComposition.mapTo(arrayListOf()) { composition ->
            composition.getValue(BodyCompositionType.HEIGHT)?.toDouble()
        }.averageNonNull()

        val bmi = BmiCalculator.computeBmi(weight, height)

        return BodyMetricsData(
            waistCircumferenceCm = ValueUtils.nonZeroOrNull(0.0),
            hipCircumferenceCm = ValueUtils.nonZeroOrNull(0.0),
            chestCircumferenceCm = ValueUtils.nonZeroOrNull(0.0),
            boneCompositionPercentage = ValueUtils.nonZeroOrNull(0.0),
            muscleCompositionPercentage = ValueUtils.nonZeroOrNull(0.0),
            waterCompositionPercentage = ValueUtils.nonZeroOrNull(0.0),

            weightKg = ValueUtils.nonZeroOrNull(weight),
            heightCm = ValueUtils.nonZeroOrNull(height),
            bmi = ValueUtils.nonZeroOrNull(bmi)
        )
    }

    override suspend fun collectBodyMetrics(range: TimeInterval): Result<List<BodyMetricsEvent>> {
        val result: Result<List<BodyMetricsEvent>> = try {
            // Authorization runs inside the try before any read, so its errors are mapped and
            // logged the same way as read errors.
            authorizationRepository.authorizeSamsungHealth()

            val events = mutableListOf<BodyMetricsEvent>()

            // Each chunk becomes its own event, dated at the chunk's start, so a multi-day range
            // can give several events.
            range.toDailyRanges().forEach { rangeChunk ->

                val dailyBodyComposition = computeBodyComposition(rangeChunk)

                val event = BodyMetricsEvent(
                    metadata = Metadata(
                        dateTime = rangeChunk.start.toZonedDateTime(),
                        wasTheUserUnderPhysicalActivity = false,
                        healthDevices = listOf()
                    ),
                    bodyMetrics = dailyBodyComposition
                )

                // Only chunks whose metrics report a value are kept, so an event whose fields are
                // all empty is never returned.
                if (dailyBodyComposition.hasAnyValue()) {
                    events.add(event)
                }
            }

            // Having no kept events counts as a failure, which lets callers tell "no data" apart
            // from a successful list.
            if (events.isEmpty()) {
                Result.failure(SHRecordsNotFoundException("BODY_METRICS_EVENT"))
            } else {
                Result.success(events)
            }
        } catch (exception: UnknownHostException) {
            // A failed host lookup is reported as SHTimeoutException rather than as the raw
            // network error.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(healthErrorToException(exception))
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops, instead of being turned into a
            // failed Result and logged.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        // Every failure path is logged, including the empty case, using the start date of the
        // whole range.
        result.exceptionOrNull()?.let { failure ->
            remoteLogger.recordSyncFailure(
                range.start.toLocalDate(),
                HealthEventType.BODY_METRICS_EVENT,
                failure
            )
        }

        return result
    }

    // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception.
    private fun healthErrorToException(throwable: HealthDataException): Exception =
        when (throwable.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> throwable
        }
}
