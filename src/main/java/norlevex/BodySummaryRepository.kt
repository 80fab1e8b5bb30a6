/*
 * Reads the body summary of an interval from Samsung Health: each section comes from the reader
 * of its kind (body composition, blood glucose, blood pressure, hydration, heart rate,
 * oxygenation, temperature); sections Samsung Health has no reader for stay empty. A summary
 * without any value fails with SHRecordsNotFoundException, and every failure is logged remotely.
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

/**
 * Authorization comes first, then each reader runs in turn and its result fills one field of a
 * BodySummary; fields with no reader get all-null sections. Any exception from authorization or a
 * reader abandons the whole summary, because the catches wrap all of it. The finished summary is
 * checked with hasData. Network, Samsung Health and other errors become failed Results the same
 * way BloodPressureReader maps them.
 */
internal class BodySummaryRepository(
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
    private val bodyCompositionReader: BodyCompositionReader,
    private val bloodGlucoseFetcher: BloodGlucoseFetcher,
    private val bloodPressureReader: BloodPressureReader,
    private val hydrationDataSource: SamsungHydrationDataSource,
    private val heartRateRepository: HeartRateRepository,
    private val oxygenHealthRepository: OxygenHealthRepository,
    private val temperatureCollector: TemperatureCollector,
) {
    suspend fun fetchBodySummary(interval: TimeInterval): Result<BodySummary> {
        val result: Result<BodySummary> = try {
            authorizationRepository.authorizeSamsungHealth()
            // Readers run one after another in argument order. Blood pressure uses readHour over
            // the full interval, so it gives one average for all of it, and a null result becomes
            // an empty section. The glucose, oxygenation and temperature readers each return a
            // pair, and only its first part is kept; heart rate and oxygenation get an empty list
            // as their second argument.
            val bodySummary = BodySummary(
                metadata = Metadata(interval.start.toZonedDateTime(), false, emptyList()),
                bodyMetricsData = bodyCompositionReader.computeBodyComposition(interval),
                bloodGlucoseData = bloodGlucoseFetcher.summarizeBloodGlucose(interval).first,
                bloodPressureData = bloodPressureReader.readHour(interval)?.bloodPressure ?: BloodPressureData(null, null),
                hydrationData = hydrationDataSource.loadHydrationData(interval),
                heartRateData = heartRateRepository.buildHeartRateResult(interval, emptyList()),
                moodData = MoodData(null, null, null, null, null),
                nutritionData = NutritionData(null, null, null, null, null, null, null, null, null, null, null),
                oxygenationData = oxygenHealthRepository.summarizeOxygenation(interval, emptyList()).first,
                temperatureData = temperatureCollector.summarizeTemperatures(interval).first,
                menstruationData = MenstruationData(
                    cycleDay = null,
                    cycleLengthDays = null,
                    predictedCycleLengthDays = null,
                    currentPhase = null,
                    lengthOfCurrentPhaseDays = null,
                    daysUntilNextPhase = null,
                    menstruationFlowGranularData = null,
                ),
            )
            // A summary whose sections are all empty fails with records-not-found instead of
            // succeeding empty.
            if (bodySummary.hasData()) Result.success(bodySummary) else SHRecordsNotFoundException("BODY_SUMMARY").failure()
        } catch (e: UnknownHostException) {
            // A missing network host is reported as a timeout built by TimeoutExceptionFactory.
            TimeoutExceptionFactory.createTimeoutException("<this>").failure()
        } catch (e: HealthDataException) {
            // Codes without a mapping fall through as the original HealthDataException.
            when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }.failure()
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown. kotlinx.coroutines' CancellationException is
            // this same class, so the Exception catch reaches it first.
            if (e is CancellationException) throw e
            e.failure()
        }
        // Every failure, including the empty-summary one, is logged under BODY_SUMMARY and the
        // interval's first day, then returned unchanged.
        result.onFailure { remoteLogger.recordSyncFailure(interval.start.toLocalDate(), HealthEventType.BODY_SUMMARY, it) }
        return result
    }
}
