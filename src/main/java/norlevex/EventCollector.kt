/*
 * Turns Samsung Health exercise records for a date range into the SDK's PhysicalEvent list,
 * wrapped in a Result. EventCollector first asks AuthorizationRepository for access. Then
 * loadExerciseSessions reads exercise data points from HealthDataStorage and folds each point into
 * one ExerciseSummary. For every summary, the read* helpers run more storage queries limited to
 * that session's time range, while the build* helpers only reshape fields already on the summary.
 * Samsung Health and network errors become Result failures, and each failure is reported to
 * RemoteLogger before returning; only coroutine cancellation escapes as a thrown exception.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import norlevex.ExerciseSession as ExerciseSummary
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
import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

import java.net.UnknownHostException
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt

/**
 * Holds no state beyond the three injected collaborators, so separate calls for different ranges
 * share no data.
 */
internal class EventCollector(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager
) : PhysicalEventRepository {

    override suspend fun readExerciseSessions(
        dateRange: TimeInterval
    ): Result<List<PhysicalEvent>> {
        // Authorization, loading and event building all sit inside one try, so any failure,
        // including an authorization refusal, ends as a failed Result rather than a thrown
        // exception.
        val result: Result<List<PhysicalEvent>> = try {
            authorizationRepository.authorizeSamsungHealth()
            val sessions = loadExerciseSessions(dateRange)
            val events = ArrayList<PhysicalEvent>()
            // A range with no sessions is treated as an error, not as an empty success list, so
            // the caller and the logger both see SHRecordsNotFoundException tagged with the
            // activity-event category.
            if (sessions.isEmpty()) {
                SHRecordsNotFoundException("ACTIVITY_EVENT").failure()
            } else {
                // Each session gets its own sequential storage queries for activity, calories,
                // distance, heart rate and oxygenation, so N sessions cost several round trips
                // each. Movement, power and position need no query because loadExerciseSessions
                // already copied those values into the summary.
                for (session in sessions) {
                    val activity = readActivity(session)
                    val calories = readCalories(session)
                    val distance = readDistance(session)
                    val heartRate = readHeartRate(session)
                    val movement = buildMovement(session)
                    val power = buildPower(session)
                    val position = buildPosition(session)
                    val oxygenation = readOxygenation(session)
                    events.add(
                        PhysicalEvent(
                            Metadata(
                                session.interval.start.toZonedDateTime(),
                                true,
                                emptyList()
                            ),
                            activity,
                            calories,
                            distance,
                            heartRate,
                            movement,
                            oxygenation,
                            position,
                            power,
                            GranularDataFactory.buildStressData(emptyList())
                        )
                    )
                }
                Result.success(events)
            }
        } catch (e: UnknownHostException) {
            // A host-resolution failure while reaching the service is reported as a timeout
            // failure instead of the raw UnknownHostException.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Translate Samsung Health error codes into SDK exceptions
            val mapped = when (e.errorCode) {
                // Only these five codes get SDK-specific exceptions; for example, 3000 becomes
                // SamsungHealthNotInstalledException. Any other code passes through as the
                // original HealthDataException.
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working, because turning
            // CancellationException into a failed Result would let a cancelled caller carry on as
            // if the read had merely failed.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
        // Logging happens once, after the try, so every failure branch is reported the same way.
        // The log entry is keyed by the local date of the range start, not by the date of any
        // session.
        result.exceptionOrNull()?.let { error ->
            remoteLogger.recordSyncFailure(dateRange.start.toLocalDate(), HealthEventType.ACTIVITY_EVENT, error)
        }
        return result
    }

    /**
     * Produces at most one summary per stored exercise data point. mapNotNull drops points whose
     * SESSIONS value is null or empty, so the result can be empty even when storage returned
     * points.
     */
    private suspend fun loadExerciseSessions(
        dateRange: TimeInterval
    ): List<ExerciseSummary> {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(dateRange)
        val exerciseSessions = storage.readExercise(timeFilter)
            .mapNotNull { point: HealthDataPoint ->
                val sessions: List<ExerciseSession> = point.getValue(DataType.ExerciseType.SESSIONS).orEmpty()
                if (sessions.isEmpty()) {
                    null
                } else {
                    // Missing optional session values default to 0 here, and the read and build
                    // helpers later turn zeros into null. A real zero and an absent value
                    // therefore look the same downstream. Pool length is converted to meters:
                    // yards are multiplied by 0.9144, and an unknown unit gives 0.
                    val items = sessions.map { session: ExerciseSession ->
                        ExerciseSummary(
                            session.exerciseType.toDisplayName(),
                            TimeInterval(session.startTime, session.endTime),
                            session.calories.toDouble(),
                            session.count.takeIf {
                                // The session's single count is split by its type. With STRIDE it
                                // becomes the step count and strokes become 0; with STROKE it is
                                // the reverse; any other type leaves both at 0.
                                session.countType == DataType.ExerciseType.CountType.STRIDE
                            } ?: 0,
                            session.distance?.toDouble() ?: 0.0,
                            session.altitudeGain?.toDouble() ?: 0.0,
                            session.altitudeLoss?.toDouble() ?: 0.0,
                            MinAvgMax(
                                (session.minAltitude?.toDouble() ?: 0.0),
                                0.0,
                                (session.maxAltitude?.toDouble() ?: 0.0)
                            ),
                            session.count.takeIf {
                                session.countType == DataType.ExerciseType.CountType.STROKE
                            } ?: 0,
                            session.swimmingLog?.let { log ->
                                when (log.poolLengthUnit) {
                                    "meter" -> log.poolLength.toDouble()
                                    "yard" -> log.poolLength * 0.9144
                                    else -> 0.0
                                }
                            } ?: 0.0,
                            session.swimmingLog?.totalDistance?.toDouble() ?: 0.0,
                            MinAvgMax(
                                session.minHeartRate?.roundToInt() ?: 0,
                                session.meanHeartRate?.roundToInt() ?: 0,
                                session.maxHeartRate?.roundToInt() ?: 0
                            ),
                            MinAvgMax(
                                0.0,
                                session.meanSpeed?.toDouble() ?: 0.0,
                                session.maxSpeed?.toDouble() ?: 0.0
                            ),
                            MinAvgMax(
                                0.0,
                                session.meanCadence?.toDouble() ?: 0.0,
                                session.maxCadence?.toDouble() ?: 0.0
                            ),
                            MinAvgMax(
                                0.0,
                                session.meanPower?.toDouble() ?: 0.0,
                                session.maxPower?.toDouble() ?: 0.0,
                            ),
                            PositionFactory.createPosition(
                                session.route?.firstOrNull()?.latitude ?: 0.0,
                                session.route?.firstOrNull()?.longitude ?: 0.0
                            ),
                            PositionFactory.createPosition(
                                session.route.orEmpty().getOrNull(
                                    (try {
                                        (session.route.orEmpty().size - 1) / 2
                                    } catch (e: ArithmeticException) {
                                        // Kotlin integer division truncates toward zero. For an
                                        // empty route, (0 - 1) / 2 is 0, and getOrNull(0) yields
                                        // null, so the coordinates become 0.0. For 5 points the
                                        // index is 2; for 4 points it is 1, the lower of the two
                                        // middle points.
                                        0
                                    }).coerceAtLeast(0)
                                )?.latitude ?: 0.0,
                                session.route.orEmpty().getOrNull(
                                    (try {
                                        (session.route.orEmpty().size - 1) / 2
                                    } catch (e: ArithmeticException) {
                                        // The longitude lookup repeats the latitude's index
                                        // computation, so both coordinates always come from the
                                        // same route point.
                                        0
                                    }).coerceAtLeast(0)
                                )?.longitude ?: 0.0
                            ),
                            PositionFactory.createPosition(
                                session.route?.lastOrNull()?.latitude ?: 0.0,
                                session.route?.lastOrNull()?.longitude ?: 0.0
                            ),
                            session.route.orEmpty().mapIndexed { index, location ->
                                PositionGranularData(
                                    location.timestamp,
                                    session.route.orEmpty()
                                        .getOrNull(index - 1)
                                        ?.timestamp
                                        ?.let { previous -> previous.secondsBetween(location.timestamp) }
                                        ?: 0,
                                    location.latitude,
                                    location.longitude
                                )
                            },
                            session.vo2Max?.toDouble() ?: 0.0
                        )
                    }

                    // Sessions with identical begin and end instants count as duplicates. The fold
                    // keeps the first one in list order and drops later copies. For example, three
                    // sessions where two share the same start and end leave two summaries.
                    val uniqueSummaries: List<ExerciseSummary> = items
                        .fold(mutableListOf<ExerciseSummary>() to hashSetOf<Pair<Instant, Instant>>()) { (acc, seen), summary ->
                            val key: Pair<Instant, Instant> = summary.interval.start to summary.interval.end
                            if (seen.add(key)) {
                                acc.add(summary)
                            }
                            acc to seen
                        }
                        .first

                    // The list cannot be empty here, because the point had at least one session
                    // and the fold keeps the first of every key. A single unique session is
                    // returned as-is. Several are merged by SummaryAggregator under a title that
                    // prefers a non-blank custom title, then the point's predefined exercise type,
                    // then the fixed fallback text.
                    if (uniqueSummaries.size == 1) {
                        uniqueSummaries.first()
                    } else {
                        val customTitle = point.getValue(DataType.ExerciseType.CUSTOM_TITLE)?.takeUnless { title ->
                            title.isBlank()
                        }
                        val predefinedTitle = point.getValue(DataType.ExerciseType.EXERCISE_TYPE)?.toDisplayName()
                        ArrayList(uniqueSummaries).summarize(
                            customTitle ?: predefinedTitle ?: "CUSTOM WORKOUT"
                        )
                    }
                }
            }

        return exerciseSessions
    }

    /**
     * Active time is summed in whole seconds over every aggregate result in the session window,
     * with null values counted as 0. A total of 0 is reported as null. Start, end and duration
     * come from the summary's own time range.
     */
    private suspend fun readActivity(summary: ExerciseSummary): EventActivityData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(summary.interval)
        val activeSeconds = storage.aggregateActiveTime(timeFilter).sumOf { data ->
            data.value?.seconds?.toInt() ?: 0
        }
        return EventActivityData(
            summary.interval.start.toZonedDateTime(),
            summary.interval.end.toZonedDateTime(),
            summary.interval.durationSeconds(),
            summary.type,
            activeSeconds.takeIf { it != 0 },
            null,
            null,
            null,
            null,
            null,
            // No activity level samples are collected
            null,
            null,
            null,
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0)
        )
    }

    private suspend fun readCalories(summary: ExerciseSummary): EventCaloriesData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(summary.interval)
        // Total and active calories are storage aggregates over the session window. The third
        // value is the calorie figure stored on the session record itself. Each value that sums to
        // 0 becomes null.
        val totalCalories = storage.aggregateTotalCalories(timeFilter).sumOf { data ->
            data.value?.toDouble() ?: 0.0
        }
        val activeCalories = storage.aggregateActiveCaloriesBurned(timeFilter).sumOf { data ->
            data.value?.toDouble() ?: 0.0
        }
        return EventCaloriesData(
            ValueUtils.nonZeroOrNull(totalCalories),
            ValueUtils.nonZeroOrNull(activeCalories),
            ValueUtils.nonZeroOrNull(summary.activeCaloriesBurned),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0)
        )
    }

    private suspend fun readDistance(summary: ExerciseSummary): EventDistanceData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(summary.interval)
        // Floors climbed is the only value queried here. Steps, distance, elevation, strokes and
        // the swimming values come from the summary, and each becomes null when it is 0.
        val floorsClimbed = storage.aggregateFloorsClimbed(timeFilter).sumOf { data ->
            data.value?.toDouble() ?: 0.0
        }
        return EventDistanceData(
            summary.stepsCount.takeIf { it != 0 },
            null,
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(summary.distanceMeters),
            null,
            ValueUtils.nonZeroOrNull(floorsClimbed),
            null,
            ValueUtils.nonZeroOrNull(summary.altitudeMinAvgMaxMeters.average),
            ValueUtils.nonZeroOrNull(summary.altitudeMinAvgMaxMeters.minimum),
            ValueUtils.nonZeroOrNull(summary.altitudeMinAvgMaxMeters.maximum),
            ValueUtils.nonZeroOrNull(summary.altitudeLossMeters),
            ValueUtils.nonZeroOrNull(summary.altitudeGainMeters),
            ValueUtils.nonZeroOrNull(0.0),
            null,
            summary.strokesCount.takeIf { it != 0 },
            null,
            ValueUtils.nonZeroOrNull(summary.poolLengthMeters),
            ValueUtils.nonZeroOrNull(summary.swimmingDistanceMeters),
            null
        )
    }

    /**
     * Heart-rate samples inside the session window become granular points rounded to whole beats
     * per minute. Min, mean and max come from the session record and are passed to
     * heartRateSummary in max, min, mean order.
     */
    private suspend fun readHeartRate(summary: ExerciseSummary): HeartRateData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(summary.interval)
        val heartRates = storage.readHeartRate(timeFilter).toHeartRates()
        val invalidIntervals = emptyList<TimeInterval>()
        val granularData = heartRates
            .map { heartRate: HeartRate ->
                HrGranularData(heartRate.startTime, heartRate.heartRate.toDouble().roundToInt())
            }
            .filterNot { granular -> invalidIntervals.any { interval -> interval.contains(granular.dateTime) } }
        return createHeartRateData(
            summary.heartRateMinAvgMax.maximum,
            summary.heartRateMinAvgMax.minimum,
            summary.heartRateMinAvgMax.average,
            granularData,
            emptyList(),
            emptyList()
        )
    }

    private suspend fun readOxygenation(summary: ExerciseSummary): OxygenationData {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(summary.interval)
        // Blood-oxygen points without an OXYGEN_SATURATION value are dropped. The mean of the
        // remaining samples is the reported average; an average of 0 becomes null, and an empty
        // sample list is passed as null.
        val points = storage.readBloodOxygen(timeFilter)
        val invalidIntervals = emptyList<TimeInterval>()
        val saturationGranularData = points
            .mapNotNull { point: HealthDataPoint ->
                point.getValue(DataType.BloodOxygenType.OXYGEN_SATURATION)?.let { saturation ->
                    SaturationGranularData(point.startTime, saturation.toDouble())
                }
            }
            .filterNot { granular -> invalidIntervals.any { interval -> interval.contains(granular.dateTime) } }
        val averageSaturation = MeasurementSummarizer.summarizeDoubles(ArrayList(saturationGranularData)) { data -> data.saturationPercentage }
            .average
        return OxygenationData(
            ValueUtils.nonZeroOrNull(averageSaturation),
            saturationGranularData.takeIf { it.isNotEmpty() },
            ValueUtils.nonZeroOrNull(summary.vo2Max),
            null
        )
    }

    /**
     * Speed and cadence mean and max are copied from the session summary, and any that are 0
     * become null through ValueUtils.nonZeroOrNull.
     */
    private fun buildMovement(summary: ExerciseSummary): MovementData {
        // Samsung Health provides no velocity direction, so these resolve to null
        val averageVelocity = VelocityObject.create(0.0, "N/A")
        val maxVelocity = VelocityObject.create(0.0, "N/A")
        return MovementData(
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(summary.speedMinAvgMaxMetersPerSecond.average),
            ValueUtils.nonZeroOrNull(summary.speedMinAvgMaxMetersPerSecond.maximum),
            null,
            averageVelocity,
            maxVelocity,
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(summary.cadenceMinAvgMaxRpm.average),
            ValueUtils.nonZeroOrNull(summary.cadenceMinAvgMaxRpm.maximum),
            null,
            ValueUtils.nonZeroOrNull(0.0),
            ValueUtils.nonZeroOrNull(0.0),
            null,
            null
        )
    }

    /**
     * Mean and max power come straight from the summary, each becoming null when it is 0.
     */
    private fun buildPower(summary: ExerciseSummary): PowerData {
        return PowerData(
            ValueUtils.nonZeroOrNull(summary.powerMinAvgMaxWatts.average),
            ValueUtils.nonZeroOrNull(summary.powerMinAvgMaxWatts.maximum),
            null
        )
    }

    /**
     * Start, middle and end positions were already fixed in loadExerciseSessions. The granular
     * list pairs each route point with the seconds since the previous point, 0 for the first, and
     * is passed as null when the route was empty.
     */
    private fun buildPosition(summary: ExerciseSummary): PositionData {
        return PositionData(
            summary.positionStart,
            summary.positionMiddle,
            summary.positionEnd,
            summary.positionGranularData.takeIf { it.isNotEmpty() },
            "N/A".takeUnless { it == "N/A" }
        )
    }
}
