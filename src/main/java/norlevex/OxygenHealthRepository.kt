/*
 * Builds blood-oxygen records from Samsung Health data for a time range, in two forms: body
 * records per period with readings taken during exercise removed, and physical records per
 * exercise session. Both public reads authorize first, then read exercise sessions from storage,
 * then read blood-oxygen points for each period or session and average their saturation values.
 * Each read runs inside safeResult, so thrown errors become failed Results. Every failure,
 * including finding no records, is sent to the remote logger under the start date of the requested
 * range.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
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
import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own, so every call reads fresh data from storage.
 */
internal class OxygenHealthRepository(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager
) : SyncRepository {

    // Runs the block and turns network and Samsung Health errors into failed results.
    private inline fun <T> safeResult(block: () -> Result<T>): Result<T> = try {
        block()
    } catch (e: UnknownHostException) {
        // A failed host lookup is reported as a timeout.
        SHTimeoutException().failure()
    } catch (e: HealthDataException) {
        // Known error codes become the matching domain exceptions; any other code keeps the
        // original exception.
        val mapped: Throwable = when (e.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> e
        }
        Result.failure(mapped)
    } catch (e: Exception) {
        // Coroutine cancellation is rethrown instead of being wrapped, so a cancelled sync stops
        // rather than returning a failure.
        if (e is CancellationException) throw e
        e.failure()
    }

    override suspend fun readBodyOxygenation(r: TimeInterval): Result<List<OxygenationEvent>> = safeResult {
        // Authorization runs before any read, so its exceptions go through the same mapping and no
        // data is read without it.
        authorizationRepository.authorizeSamsungHealth()
        val periods  = r.split()

        // Exercise sessions are read once for the whole range and shared by every period.
        val rawExercise = storage.readExercise(LocalTimeFilter.toLocalTimeFilter(r))
        val exerciseSessions: List<TimeInterval> = rawExercise.flatMap { p ->
            p.getValue(DataType.ExerciseType.SESSIONS).orEmpty()
                .map { TimeInterval(it.startTime, it.endTime) }
        }

        // Produces one record per period from split, stamped with the period start and marked
        // non-physical; records with no oxygen values are dropped.
        val oxygenationRecords = periods.mapNotNull { hourRange ->
            val (oxy, devices) = summarizeOxygenation(hourRange, exerciseSessions)
            OxygenationEvent(
                metadata = Metadata(hourRange.start.toZonedDateTime(), false, devices),
                oxygenationData = oxy
            )
        }.filter { it.oxygenationData.hasAnyValue() }

        // An empty list is returned as a not-found failure, never as an empty success.
        if (oxygenationRecords.isNotEmpty()) {
            Result.success(oxygenationRecords)
        } else {
            SHRecordsNotFoundException("OXYGENATION_BODY_EVENT").failure()
        }
    }.onFailure {
        // Logs every failure, including the not-found case and the mapped exceptions.
        remoteLogger.recordSyncFailure(r.start.toLocalDate(), HealthEventType.OXYGENATION_BODY_EVENT, it)
    }

    override suspend fun readPhysicalOxygenation(r: TimeInterval): Result<List<OxygenationEvent>> = safeResult {
        authorizationRepository.authorizeSamsungHealth()
        // Each session carries only its interval, which is used both to timestamp the record and
        // to read blood oxygen.
        val sessions = fetchExerciseSessions(r)
        // Having no sessions and having sessions with no oxygen values both end in the same
        // not-found failure.
        if (sessions.isEmpty()) {
            SHRecordsNotFoundException("OXYGENATION_PHYSICAL_EVENT").failure()
        } else {
            val oxygenationRecords = sessions.mapNotNull { session ->
                val (oxy, devices) = summarizeSession(session)
                OxygenationEvent(
                    metadata = Metadata(session.interval.start.toZonedDateTime(), true, devices),
                    oxygenationData = oxy
                )
            }.filter { it.oxygenationData.hasAnyValue() }

            if (oxygenationRecords.isNotEmpty()) {
                Result.success(oxygenationRecords)
            } else {
                SHRecordsNotFoundException("OXYGENATION_PHYSICAL_EVENT").failure()
            }
        }
    }.onFailure {
        remoteLogger.recordSyncFailure(r.start.toLocalDate(), HealthEventType.OXYGENATION_PHYSICAL_EVENT, it)
    }

    /**
     * The points are kept only when they hold a saturation value, and a point is dropped if its
     * time falls inside any exercise session. For example, with a session from 10:00 to 10:30, a
     * reading at 10:15 is dropped and one at 11:00 is kept.
     */
    internal suspend fun summarizeOxygenation(r: TimeInterval, sessions: List<TimeInterval>): Pair<OxygenationData, List<HealthDevice>> {
        val rawInputs = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(r))
        val saturationSamples = rawInputs
            .mapNotNullTo(arrayListOf()) { point -> point.mapToSaturation() }
            .filterNot { saturation -> sessions.any { it.contains(saturation.dateTime) } }
        // The samples are null when nothing is left, so an empty list is never stored.
        val avg = MeasurementSummarizer.summarizeDoubles(ArrayList(saturationSamples)) { it.saturationPercentage }.average
        return Pair(
            OxygenationData(
                ValueUtils.nonZeroOrNull(avg),
                saturationSamples.takeIf { it.isNotEmpty() },
                ValueUtils.nonZeroOrNull(0.0),
                null
            ),
            collectDeviceRecords(rawInputs, storage, sessions)
        )
    }

    private suspend fun fetchExerciseSessions(r: TimeInterval): List<ExerciseSession> =
        storage.readExercise(LocalTimeFilter.toLocalTimeFilter(r)).flatMap { p ->
            p.getValue(DataType.ExerciseType.SESSIONS).orEmpty().map { s ->
                // Only the session interval is known here; all other values are placeholders.
                    ExerciseSession(
                        "N/A",
                        TimeInterval(s.startTime, s.endTime),
                        0.0,
                        0,
                        0.0,
                        0.0,
                        0.0,
                        MinAvgMax(0.0, 0.0, 0.0),
                        0,
                        0.0,
                        0.0,
                        MinAvgMax(0, 0, 0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        MinAvgMax(0.0, 0.0, 0.0),
                        null,
                        null,
                        null,
                        emptyList(),
                        0.0
                    )
                }
        }

    /**
     * Does no exercise filtering, because every reading inside the session interval belongs to it,
     * and it passes an empty list to device collection. Each call makes its own storage read.
     */
    private suspend fun summarizeSession(session: ExerciseSession): Pair<OxygenationData, List<HealthDevice>> {
        val rawInputs = storage.readBloodOxygen(LocalTimeFilter.toLocalTimeFilter(session.interval))
        val saturationSamples = rawInputs.mapNotNullTo(arrayListOf()) { it.mapToSaturationRecord() }
        val avg = MeasurementSummarizer.summarizeDoubles(saturationSamples) { it.saturationPercentage }.average
        return Pair(
            OxygenationData(
                ValueUtils.nonZeroOrNull(avg),
                saturationSamples.takeIf { it.isNotEmpty() },
                ValueUtils.nonZeroOrNull(0.0),
                null
            ),
            collectDeviceRecords(rawInputs, storage, emptyList())
        )
    }
    companion object {
        /**
         * Returns null for a point without a saturation value, so the callers' mapNotNull skips
         * it.
         */
        private fun HealthDataPoint.mapToSaturation(): SaturationGranularData? =
            getValue(DataType.BloodOxygenType.OXYGEN_SATURATION)?.let {
                SaturationGranularData(startTime, it)
            }

        private fun HealthDataPoint.mapToSaturationRecord(): SaturationGranularData? =
            getValue(DataType.BloodOxygenType.OXYGEN_SATURATION)?.let {
                SaturationGranularData(
                    dateTime = startTime, saturationPercentage = it
                )
            }
    }
}
