/*
 * Reads blood pressure from Samsung Health for the blood pressure event: one event per hour of the
 * range that holds readings, with their average (MeasurementSummarizer) and the devices that took
 * them. No reading in the whole range fails with SHRecordsNotFoundException; errors come back as a
 * failed Result, mapped and logged like the other readers; only cancellation escapes.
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
import io.prirotec.sdk.samsung.domain.model.complex.BloodPressureObject
import io.prirotec.sdk.samsung.domain.model.granular.BloodPressureGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Authorization runs first. The range is then split, and readHour handles each piece: it reads
 * that piece's points, keeps those holding both values, averages them and attaches the devices of
 * every point it read. collectBloodPressureEvents turns every outcome into a Result and reports
 * each failure to the remote logger before returning it.
 */
internal class BloodPressureReader(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : BloodPressureEventRepository {

    override suspend fun collectBloodPressureEvents(range: TimeInterval): Result<List<BloodPressureEvent>> {
        // Every path of the try yields a Result, so the onFailure step below sees success and each
        // caught failure alike.
        val result: Result<List<BloodPressureEvent>> = try {
            authorizationRepository.authorizeSamsungHealth()
            // A piece without readings gives null and is dropped, so the list keeps the order of
            // split() but can be shorter than it.
            val events = range.split().mapNotNull { hour -> readHour(hour) }
            if (events.isEmpty()) {
                // Only a range with no readings at all fails here; one piece with readings makes
                // the whole call succeed.
                Result.failure(SHRecordsNotFoundException("BLOOD_PRESSURE_EVENT"))
            } else {
                Result.success(events)
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    // Known Samsung Health error codes become the SDK's own exceptions, while any
                    // other code keeps the original HealthDataException.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                },
            )
        } catch (e: Exception) {
            // Cancellation is rethrown, so a cancelled coroutine stops instead of ending as a
            // failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // The log is dated by the range's start day, so a range spanning several days is logged
        // under its first one.
        result.onFailure { remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.BLOOD_PRESSURE_EVENT, it) }
        return result
    }

    // One hour's readings as an event, or null when the hour has none.
    internal suspend fun readHour(hour: TimeInterval): BloodPressureEvent? {
        val points = storage.readBloodPressure(LocalTimeFilter.toLocalTimeFilter(hour))
        // A point lacking either value is skipped, so a lone systolic reading neither counts nor
        // shifts the average.
        val samples = points.mapNotNullTo(ArrayList()) { it.toGranularData() }
        if (samples.isEmpty()) return null
        val (systolic, diastolic) = MeasurementSummarizer.summarizeBloodPressures(samples)
        // Devices come from all read points, including those skipped for a missing value, and the
        // event time is the hour's start.
        return BloodPressureEvent(
            Metadata(hour.start.toZonedDateTime(), false, collectDeviceRecords(points, storage, emptyList())),
            BloodPressureData(BloodPressureObject.create(systolic, diastolic), samples),
        )
    }

    private fun HealthDataPoint.toGranularData(): BloodPressureGranularData? {
        val systolic = getValue(DataType.BloodPressureType.SYSTOLIC)?.toDouble() ?: return null
        val diastolic = getValue(DataType.BloodPressureType.DIASTOLIC)?.toDouble() ?: return null
        return BloodPressureGranularData(startTime, systolic, diastolic)
    }
}
