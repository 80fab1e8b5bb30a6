/*
 * Builds one sleep summary record per sleep session found in Samsung Health storage for a
 * requested time range, after first checking authorization. Sleep data points are flattened into
 * SleepSession2 values that carry each session's interval, score and per-stage seconds. Each
 * session then drives three more storage reads (heart rate, blood oxygen and sleep apnea), and the
 * results are assembled into a SleepSummaryRecord. Any failure is converted to a Result failure,
 * with Samsung Health error codes mapped to domain exceptions, and is reported to the remote
 * logger before being returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType.BloodOxygenType
import com.samsung.android.sdk.health.data.request.DataType.SleepApneaType
import com.samsung.android.sdk.health.data.request.DataType.SleepType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import timber.log.Timber

internal class BloodPressureSummarizer(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : SleepSummaryRepository {

    /**
     * Authorization runs before any read, so an authorization exception stops all storage access
     * and falls into the catch blocks below.
     */
    override suspend fun fetchSleepSummary(timeRange: TimeInterval): Result<List<SleepSummaryRecord>> {
        val result: Result<List<SleepSummaryRecord>> = try {
            authorizationRepository.authorizeSamsungHealth()

            val sleepSessions = readSleepSessions(LocalTimeFilter.toLocalTimeFilter(timeRange))
            val summaries = ArrayList<SleepSummaryRecord>()
            // An empty read is reported as a failure rather than as an empty success, so callers
            // and the failure log below see SHRecordsNotFoundException.
            if (sleepSessions.isEmpty()) {
                SHRecordsNotFoundException("SLEEP_SUMMARY").failure()
            } else {
                for (session in sleepSessions) {
                    val sleepDurationData = session.toSleepDurationData()
                    val scoresData = SleepScoresData(
                        sleepQualityRating1To5Score = null,
                        sleepEfficiency1To100Score = session.score.nonZero,
                        sleepGoalSeconds = null,
                        sleepContinuity1To5Score = null,
                        sleepContinuity1To5Rating = null,
                    )
                    // Each session causes three more sequential storage reads, so the work grows
                    // with the number of sessions in the range.
                    val hrSummary = readHeartRateSummary(session)
                    val respiratoryData = readBreathingSummary(session)
                    val sleepApneaData = readSleepApneaData(session)
                    // One record is added per session, not per day, so two sessions in the range
                    // yield two records, each keyed by its own session end time.
                    summaries.add(
                        SleepSummaryRecord(
                            Metadata(session.interval.end.toZonedDateTime(), false, emptyList()),
                            durationData = sleepDurationData,
                            scoresData = scoresData,
                            heartRateData = hrSummary,
                            temperatureData = TemperatureData(null, null, null, null, null),
                            breathingData = respiratoryData,
                            extraData = sleepApneaData,
                        )
                    )
                }
                Result.success(summaries)
            }
        } catch (exception: UnknownHostException) {
            Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
        } catch (exception: HealthDataException) {
            Result.failure(handleSamsungDisableError(exception))
        } catch (exception: Exception) {
            // Cancellation is rethrown rather than wrapped, so coroutine cancellation still
            // propagates and is never logged as a sync failure.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        // Every failure, including the no-records case, is logged against the date of the range
        // start, and the Result is then returned unchanged.
        result.exceptionOrNull()?.let { error ->
            val payloadDate = timeRange.start.toLocalDate()
            remoteLogger.recordSyncFailure(payloadDate, HealthEventType.SLEEP_SUMMARY, error)
        }
        return result
    }

    /**
     * Only the listed error codes are translated to domain exceptions; any other code returns the
     * original HealthDataException as the failure cause.
     */
    private fun handleSamsungDisableError(throwable: HealthDataException): Throwable {
        return when (throwable.errorCode) {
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
                throwable
            }
        }
    }

    /**
     * Each sleep data point may hold several sessions; each session becomes its own
     * SleepSession2, and all of them share that data point's score.
     */
    private suspend fun readSleepSessions(filter: LocalTimeFilter): List<SleepSession2> {
        val healthDataPoints = storage.readSleep(filter)
        return healthDataPoints.flatMap { healthDataPoint ->
            val sessions = healthDataPoint.getValue(SleepType.SESSIONS).orEmpty()
            // A missing score becomes 0, which nonZero later turns into null, so a missing score
            // and a zero score both end up as an absent overall score.
            val sleepScore = healthDataPoint.getValue(SleepType.SLEEP_SCORE) ?: 0
            sessions.map { sleepSession ->
                var lightStageSeconds: Int = 0
                var remStageSeconds: Int = 0
                var deepStageSeconds: Int = 0
                var awakeStageSeconds: Int = 0
                // When a session has no stages, all four counters stay 0, and every stage duration
                // in the summary becomes null.
                sleepSession.stages?.forEach { stage ->
                    val stageInSeconds: Int =
                        stage.startTime.secondsBetween(stage.endTime)
                    when (stage.stage) {
                        // Stage seconds add up per type: two LIGHT stages of 1800 and 600 seconds
                        // give lightStageSeconds 2400; unrecognised stage types are only logged
                        // and count toward no total.
                        SleepType.StageType.LIGHT -> lightStageSeconds += stageInSeconds
                        SleepType.StageType.REM -> remStageSeconds += stageInSeconds
                        SleepType.StageType.DEEP -> deepStageSeconds += stageInSeconds
                        SleepType.StageType.AWAKE -> awakeStageSeconds += stageInSeconds
                        else -> Timber.i("Undefined stage seconds: $stageInSeconds")
                    }
                }

                SleepSession2(
                    interval = TimeInterval(
                        sleepSession.startTime,
                        sleepSession.endTime,
                    ),
                    score = sleepScore,
                    lightStageSeconds = lightStageSeconds,
                    deepStageSeconds = deepStageSeconds,
                    remStageSeconds = remStageSeconds,
                    awakeStageSeconds = awakeStageSeconds,
                )
            }
        }
    }

    /**
     * sleepDurationSeconds excludes awake time, while timeInBedSeconds uses the whole session
     * interval. For example, an interval of 28800 s with light 14400, rem 5400, deep 3600 and
     * awake 1800 gives sleep 23400 and in bed 28800. The date comes from the interval end, so a
     * session that crosses midnight is dated to the wake-up day.
     */
    private fun SleepSession2.toSleepDurationData(): SleepDurationData = SleepDurationData(
        sleepStartDateTime = interval.start.toZonedDateTime(),
        sleepEndDateTime = interval.end.toZonedDateTime(),
        sleepDate = interval.end.toLocalDate(),
        sleepDurationSeconds = (lightStageSeconds + remStageSeconds + deepStageSeconds).nonZero,
        timeInBedSeconds = interval.durationSeconds().nonZero,
        lightSleepDurationSeconds = lightStageSeconds.nonZero,
        remSleepDurationSeconds = remStageSeconds.nonZero,
        deepSleepDurationSeconds = deepStageSeconds.nonZero,
        timeToFallAsleepSeconds = null,
        timeAwakeDuringSleepSeconds = awakeStageSeconds.nonZero,
    )

    /**
     * Heart-rate samples are read only within this session's interval, not the whole requested
     * range.
     */
    private suspend fun readHeartRateSummary(session: SleepSession2): SleepHeartRateData {
        val heartRates = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(session.interval))
            .toHeartRates()

        val mapper: (HeartRate) -> HrGranularData? = { heartRate ->
            HrGranularData(heartRate.startTime, heartRate.heartRate.toDouble().roundToInt())
        }
        val invalidIntervals = emptyList<TimeInterval>()
        val hrList = ArrayList<HrGranularData>()
        for (heartRate in heartRates) {
            val granular = mapper(heartRate) ?: continue
            // Samples inside an excluded interval are dropped
            if (invalidIntervals.none { it.contains(granular.dateTime) }) {
                hrList.add(granular)
            }
        }

        // The min, max and average values of the summary come from the filtered bpm list. Zeros
        // from an empty list become null through nonZero.
        val heartRateRange = MeasurementSummarizer.summarizeInts(hrList) { it.hrBpm }

        // An empty sample list is passed as null rather than as an empty list.
        return SleepHeartRateData(
            heartRateRange.maximum.nonZero,
            heartRateRange.minimum.nonZero,
            heartRateRange.average.nonZero,
            null,
            null,
            hrList.takeIf { it.isNotEmpty() },
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            emptyList<Nothing>().takeIf { it.isNotEmpty() },
            emptyList<Nothing>().takeIf { it.isNotEmpty() },
        )
    }

    private suspend fun readBreathingSummary(session: SleepSession2): BreathingData {
        val bloodOxygenPoints = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(session.interval))

        // A data point without an oxygen saturation value maps to null and is skipped by the
        // continue in the loop below.
        val mapper: (HealthDataPoint) -> SaturationGranularData? = { healthDataPoint ->
            val value = healthDataPoint.getValue(BloodOxygenType.OXYGEN_SATURATION)
            if (value == null) {
                null
            } else {
                SaturationGranularData(healthDataPoint.startTime, value.toDouble())
            }
        }
        val invalidIntervals = emptyList<TimeInterval>()
        val spO2List = ArrayList<SaturationGranularData>()
        for (healthDataPoint in bloodOxygenPoints) {
            val granular = mapper(healthDataPoint) ?: continue
            // Samples inside an excluded interval are dropped
            if (invalidIntervals.none { it.contains(granular.dateTime) }) {
                spO2List.add(granular)
            }
        }

        val spO2Range = MeasurementSummarizer.summarizeDoubles(spO2List) { it.saturationPercentage }
        // The saturation statistics and the granular list become null when no samples were read,
        // because zero values and empty lists are both turned into null.
        return BreathingData(
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            emptyList<Nothing>().takeIf { it.isNotEmpty() },
            null,
            null,
            emptyList<Nothing>().takeIf { it.isNotEmpty() },
            ValueUtils.nonZeroOrNull(spO2Range.average),
            ValueUtils.nonZeroOrNull(spO2Range.minimum),
            ValueUtils.nonZeroOrNull(spO2Range.maximum),
            spO2List.takeIf { it.isNotEmpty() },
        )
    }

    private suspend fun readSleepApneaData(session: SleepSession2): SleepSummaryExtraData {
        val localTimeFilter = LocalTimeFilter.toLocalTimeFilter(session.interval)
        // Apnea events are read only within this session's interval, not the whole requested
        // range. Points without a detected sign are dropped.
        val sleepApneaList = storage.readSleepApnea(localTimeFilter).mapNotNull { healtDataPoint ->
            val detectedSign =
                healtDataPoint.getValue(SleepApneaType.DETECTED_SIGN) ?: return@mapNotNull null
            // The event type is the detected sign's enum name as a plain string.
            SleepApneaObject(
                startTime = healtDataPoint.startTime.toZonedDateTime(),
                sign = detectedSign.name
            )
        }
        return SleepSummaryExtraData(
            sleepApnea = sleepApneaList.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Turns 0 into null, so a zero count or duration is left out of the summary instead of being
     * reported as 0.
     */
    private val Int.nonZero: Int?
        get() = if (this == 0) null else this

}
