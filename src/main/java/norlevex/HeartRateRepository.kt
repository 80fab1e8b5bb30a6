/*
 * Reads Samsung Health heart rate and exercise records and turns them into heart rate events
 * wrapped in Result. Every public loader calls authorizeSamsungHealth first, reads through
 * storage, builds HeartRateEvent values, keeps only those with data and returns a not-found
 * failure when none remain. Body events come from the intervals of range.split(), with samples
 * inside exercise sessions removed. Physical events come from one exercise session each: samples
 * are read over the session, while minimum, average and maximum come from the session's own
 * summary. Errors become SDK exceptions, and every failure is sent to remoteLogger against the
 * start date of the requested range.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * All state lives in the three constructor dependencies, and no result is cached between calls.
 */
internal class HeartRateRepository(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : HeartRateReader {

    /**
     * Builds one body event per interval of range.split(), stamped at the interval start with the
     * second metadata argument false. Exercise sessions are read once over the whole range and
     * passed to every interval so their samples are dropped; heart rate is then read once per
     * interval.
     */
    override suspend fun loadBodyEvents(
        range: TimeInterval
    ): Result<List<HeartRateEvent>> {
        // Authorization runs inside the try, so a failure there is caught and returned like a read
        // error.
        val result: Result<List<HeartRateEvent>> = try {
            authorizationRepository.authorizeSamsungHealth()

            val hourlyIntervals = range.split()

            // Heart rate samples inside exercise sessions are left out of body events
            val exerciseRecords = storage.readExercise(LocalTimeFilter.toLocalTimeFilter(range))
            // A record whose SESSIONS value is null adds no sessions instead of throwing.
            val exerciseSessions = exerciseRecords
                .flatMap { it.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList() }
                .map { session ->
                    TimeInterval(
                        start = session.startTime,
                        end = session.endTime
                    )
                }

            // Intervals left with no heart rate data are dropped. A range whose samples all fall
            // during exercise therefore ends as a failure, not as a list of empty events.
            val events = hourlyIntervals
                .map { interval ->
                    val result = buildHeartRateResult(interval, exerciseSessions)
                    HeartRateEvent(
                        metadata = Metadata(interval.start.toZonedDateTime(), false, emptyList()),
                        heartRateData = result
                    )
                }.filter { it.heartRateData.hasData() }

            if (events.isNotEmpty()) {
                Result.success(events)
            } else {
                Result.failure(SHRecordsNotFoundException("HEART_RATE_BODY_EVENT"))
            }
        } catch (e: UnknownHostException) {
            // A host lookup failure is reported as SHTimeoutException, so callers handle it the
            // same way as a timeout.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead
            // of returning a failure and logging it.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // Logging runs after the try, so every failure path, including not-found, is recorded
        // against the date of range.start; a success is never logged.
        result.onFailure { error ->
            remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.HEART_RATE_BODY_EVENT, error)
        }
        return result
    }

    /**
     * Builds one event per exercise session, stamped at the session start with the second metadata
     * argument true. With no sessions it fails at once, without reading any heart rate. Sessions
     * whose event reports no data are filtered out, and the call fails if all of them are.
     */
    override suspend fun loadPhysicalEvents(
        range: TimeInterval
    ): Result<List<HeartRateEvent>> {
        val result: Result<List<HeartRateEvent>> = try {
            authorizationRepository.authorizeSamsungHealth()

            val sessions = readExerciseSessions(range)
            if (sessions.isEmpty()) {
                Result.failure(SHRecordsNotFoundException("HEART_RATE_PHYSICAL_EVENT"))
            } else {
                val events = sessions
                    .map { session ->
                        val result = loadSessionHeartRate(session)
                        HeartRateEvent(
                            metadata = Metadata(session.interval.start.toZonedDateTime(), true, emptyList()),
                            heartRateData = result
                        )
                    }
                    .filter { it.heartRateData.hasData() }

                if (events.isNotEmpty()) {
                    Result.success(events)
                } else {
                    Result.failure(SHRecordsNotFoundException("HEART_RATE_PHYSICAL_EVENT"))
                }
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        result.onFailure { error ->
            remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.HEART_RATE_PHYSICAL_EVENT, error)
        }
        return result
    }

    /**
     * Combines both kinds in one list, with the physical events first and then one body event per
     * split interval; the same sessions drive the exclusion. Having no sessions is not a failure
     * here, and the call fails only when no event in either group has data. Exercise records are
     * read once, and heart rate is read once per session and once per interval.
     */
    override suspend fun loadHeartRateEvents(
        range: TimeInterval
    ): Result<List<HeartRateEvent>> {
        val result: Result<List<HeartRateEvent>> = try {
            authorizationRepository.authorizeSamsungHealth()

            val sessions = readExerciseSessions(range)
            val hourlyIntervals = range.split()

            val exerciseSessions = sessions.map { it.interval }

            val physicalEvents = sessions.map { session ->
                val result = loadSessionHeartRate(session)
                HeartRateEvent(
                    metadata = Metadata(session.interval.start.toZonedDateTime(), true, emptyList()),
                    heartRateData = result
                )
            }

            val externalEvents = hourlyIntervals.map { interval ->
                val result = buildHeartRateResult(interval, exerciseSessions)
                HeartRateEvent(
                    metadata = Metadata(interval.start.toZonedDateTime(), false, emptyList()),
                    heartRateData = result
                )
            }

            val events = (physicalEvents + externalEvents).filter { it.heartRateData.hasData() }

            if (events.isEmpty()) {
                Result.failure(SHRecordsNotFoundException("HEART_RATE_EVENT"))
            } else {
                Result.success(events)
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        result.onFailure { error ->
            remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.HEART_RATE_BODY_EVENT, error)
        }
        return result
    }

    /**
     * Reads heart rate for one interval, rounds each sample to whole bpm and removes samples
     * inside any exercise session before summarizing. The maximum, minimum and average come from
     * the remaining samples and are passed to createHeartRateData in that order.
     */
    internal suspend fun buildHeartRateResult(
        range: TimeInterval,
        exerciseSessions: List<TimeInterval>
    ): HeartRateData {
        val heartRateRecords = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(range))
        val heartRates = heartRateRecords.toHeartRates()
            .map { it.toHrGranular() }
            .filterExerciseWindows(exerciseSessions)

        val stats = MeasurementSummarizer.summarizeInts(ArrayList(heartRates)) { it.hrBpm }

        return createHeartRateData(
            stats.maximum,
            stats.minimum,
            stats.average,
            heartRates,
            emptyList(),
            emptyList()
        )
    }

    /**
     * Exercise records may hold several sessions each, and these are flattened into one list in
     * record order. Only the interval and the heart rate summary come from the session; every
     * other field is zero, null or empty. Missing heart rate values become 0 and present ones are
     * rounded, so a mean of 72.5 becomes 73.
     */
    private suspend fun readExerciseSessions(range: TimeInterval): List<ExerciseSession> {
        val exerciseRecords = storage.readExercise(LocalTimeFilter.toLocalTimeFilter(range))
        return exerciseRecords
            .flatMap { it.getValue(DataType.ExerciseType.SESSIONS) ?: emptyList() }
            .map { session ->
                ExerciseSession(
                    "N/A",
                    TimeInterval(
                        session.startTime,
                        session.endTime
                    ),
                    0.0,
                    0,
                    0.0,
                    0.0,
                    0.0,
                    MinAvgMax(0.0, 0.0, 0.0),
                    0,
                    0.0,
                    0.0,
                    MinAvgMax(
                        session.minHeartRate?.roundToInt() ?: 0,
                        session.meanHeartRate?.roundToInt() ?: 0,
                        session.maxHeartRate?.roundToInt() ?: 0
                    ),
                    MinAvgMax(0.0, 0.0, 0.0),
                    MinAvgMax(0.0, 0.0, 0.0),
                    MinAvgMax(0.0, 0.0, 0.0),
                    null,
                    null,
                    null,
                    emptyList(),
                    0.0,
                )
            }
    }

    /**
     * Passing an empty list to filterExerciseWindows keeps every sample, because none on an empty
     * list is always true. The summary figures are the session values built in
     * readExerciseSessions, not values computed from these samples, so a session with no stored
     * minimum, mean or maximum reports 0 for them.
     */
    private suspend fun loadSessionHeartRate(session: ExerciseSession): HeartRateData {
        val records = storage.readHeartRate(LocalTimeFilter.toLocalTimeFilter(session.interval))
        val heartRate =
            records.toHeartRates()
                .map { it.toHrGranularData() }
                .filterExerciseWindows(emptyList())
        val minAvgMax = session.heartRateMinAvgMax
        // The arguments keep the same maximum, minimum, average order as buildHeartRateResult.
        return createHeartRateData(
            minAvgMax.maximum,
            minAvgMax.minimum,
            minAvgMax.average,
            heartRate,
            emptyList(),
            emptyList()
        )
    }

    /**
     * A sample is kept only when no interval contains its dateTime. Each sample is checked against
     * every interval, so the cost grows with samples times sessions.
     */
    private fun List<HrGranularData>.filterExerciseWindows(
        hourlyIntervals: List<TimeInterval>
    ): List<HrGranularData> = filter { granular -> hourlyIntervals.none { it.contains(granular.dateTime) } }

    companion object {
        /**
         * Uses the sample's start time and rounds bpm half up, so 71.5 becomes 72 and 71.4 becomes
         * 71.
         */
        private fun HeartRate.toHrGranular(): HrGranularData = HrGranularData(
            dateTime = startTime,
            hrBpm = heartRate.toDouble().roundToInt()
        )

        /**
         * Builds the same HrGranularData as toHrGranular; loadSessionHeartRate uses this one,
         * while buildHeartRateResult uses the other.
         */
        private fun HeartRate.toHrGranularData(): HrGranularData = HrGranularData(
            dateTime = startTime,
            hrBpm = heartRate.toDouble().roundToInt(),
        )

        // Known Samsung Health error codes become SDK exceptions; other codes keep the original error
        private fun HealthDataException.toSamsungHealthException(): Throwable = when (errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
    }
}
