/*
 * Collects body temperature readings and turns them into one TemperatureEvent per sub-interval of
 * a requested time range. collectTemperatureEvents first authorizes access. It then calls
 * summarizeTemperatures for each piece from split(), which reads the raw points, converts them to
 * granular samples, computes minimum, average and maximum, and gathers device records as raw
 * metadata. Every error ends up as a failed Result, and any failure is reported to remoteLogger
 * before the Result is returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.complex.TemperatureObject
import io.prirotec.sdk.samsung.domain.model.granular.TemperatureGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class TemperatureCollector(
    val storage: HealthDataStorage,
    val authorizationRepository: AuthorizationManager,
    val remoteLogger: LogUploadManager
) : ResultOwner {

    override suspend fun collectTemperatureEvents(
        range: TimeInterval,
    ): Result<List<TemperatureEvent>> {
        // Every path through the try yields a Result, so the logging step after it sees both the
        // empty-data failure and any thrown error.
        val result: Result<List<TemperatureEvent>> = try {
                // Runs before any read; if it throws, no interval is queried and the catch blocks
                // below map the exception.
                authorizationRepository.authorizeSamsungHealth()
                val events =
                    range.split().mapNotNull {
                        // Each sub-interval is read separately, so a range that splits into 7
                        // pieces makes 7 storage reads.
                        val (data, devices) = summarizeTemperatures(it)
                        // The event time is the sub-interval's start, and the flag passed here is
                        // always false.
                        val meta =
                            Metadata(it.start.toZonedDateTime(), false, devices)
                        // Days without any temperature value are left out
                        TemperatureEvent(meta, data).takeIf {
                            data.temperatureMinimum != null ||
                                    data.temperatureAvg != null ||
                                    data.temperatureMaximum != null ||
                                    data.temperatureGranularData != null ||
                                    data.temperatureDelta != null
                        }
                    }
                // An empty list becomes a failure rather than an empty success, whether split()
                // gave no pieces or every piece was filtered out.
                if (events.isEmpty())
                    SHRecordsNotFoundException("TEMPERATURE_EVENT").failure()
                else
                    Result.success(events)
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as a timeout exception instead of the original
            // UnknownHostException.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.mapHealthException())
        } catch (e: Exception) {
            // Cancellation must propagate so the coroutine stops; without this rethrow, the broad
            // catch would turn it into an ordinary failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        result.exceptionOrNull()?.let {
            // Logged once per call with the range's start date, whichever sub-interval actually
            // failed.
            remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.TEMPERATURE_EVENT, it)
        }
        return result
    }



    suspend fun summarizeTemperatures(range: TimeInterval): Pair<TemperatureData, List<HealthDevice>> {
        val timeFilter = LocalTimeFilter.toLocalTimeFilter(range)
        val temperatureRecords = storage.readBodyTemperature(timeFilter)
        // Points without a body temperature value map to null and are dropped, so parsedRecords
        // can be shorter than temperatureRecords.
        val parsedRecords = temperatureRecords.mapNotNullTo(arrayListOf()) { it.toTemperatureGranularData() }
        val summary = MeasurementSummarizer.summarizeTemperatures(parsedRecords)

        val min = summary.minimum
        val avg = summary.average
        val max = summary.maximum

        // Device records come from the unfiltered points, so a point with no temperature value
        // still contributes here.
        val devices = collectDeviceRecords(temperatureRecords, storage, emptyList())
        // Each stat is a pair: its first part is converted to Double and its second is passed
        // along unchanged.
        val temperatureData = TemperatureData(
            TemperatureObjectFactory.createTemperatureObject(min.first.toDouble(), min.second),
            TemperatureObjectFactory.createTemperatureObject(avg.first.toDouble(), avg.second),
            TemperatureObjectFactory.createTemperatureObject(max.first.toDouble(), max.second),
            parsedRecords.takeIf { it.isNotEmpty() },
            TemperatureObjectFactory.createTemperatureObject(0.0, "N/A")
        )
        return temperatureData to devices
    }

    companion object {
        /**
         * Returns null when the point has no body temperature value; otherwise the sample keeps
         * the point's startTime and always carries "Unknown" as its third argument.
         */
        fun HealthDataPoint.toTemperatureGranularData(): TemperatureGranularData? {
            val temp = getValue(DataType.BodyTemperatureType.BODY_TEMPERATURE)?.toDouble()
            return temp?.let {
                TemperatureGranularData(
                    startTime,
                    it,
                    "Unknown"
                )
            }
        }
    }



    /**
     * Translates the listed error codes into domain exceptions; any other code returns the
     * original exception unchanged. For example, 3001 becomes SamsungHealthOutdatedException,
     * while 9999 stays a HealthDataException.
     */
    private fun HealthDataException.mapHealthException(): Throwable =
        when (this.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3003 -> SamsungHealthNotReadyException()
            3001 -> SamsungHealthOutdatedException()
            3000 -> SamsungHealthNotInstalledException()
            3002 -> SamsungHealthDisabledException()
            else -> this
        }
}
