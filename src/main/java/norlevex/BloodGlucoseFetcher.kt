/*
 * Reads Samsung Health blood glucose for a time range and turns it into one summary record per
 * chunk of that range. The public fetch authorizes first, then walks each chunk. For every chunk
 * it reads raw points from HealthDataStorage, converts each to a mg/dL sample, and pairs the
 * summary with device records. Errors become a failed Result, with known Samsung Health codes
 * swapped for SDK exceptions, and every failure is reported to the remote logger before it is
 * returned.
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
import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class BloodGlucoseFetcher(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager
) : DataFetcher
{
    // Ordinary errors are never thrown: the result is either the records or a failure. An
    // exception from authorizeSamsungHealth skips the fetch and lands in the catch blocks below.
    override suspend fun fetchBloodGlucose(range: TimeInterval): Result<List<BloodGlucoseEvent>> {
        // Every failed result, whatever its source, is logged remotely under the range's start
        // date by the trailing also block.
        return try {
            authorizationRepository.authorizeSamsungHealth()
            fetchBloodGlucoseInternal(range)
        } catch (e: UnknownHostException) {
            // A DNS lookup failure becomes an SHTimeoutException failure.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Map known Samsung Health error codes to SDK exceptions
            val error = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(error)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, otherwise the Exception catch below
            // would swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }.also { result ->
            result.onFailure { error ->
                remoteLogger.recordSyncFailure(range.start.toLocalDate(), HealthEventType.BLOOD_GLUCOSE_EVENT, error)
            }
        }
    }

    private suspend fun fetchBloodGlucoseInternal(range: TimeInterval): Result<List<BloodGlucoseEvent>> {
        val records = mutableListOf<BloodGlucoseEvent>()
        // Each chunk from range.split() is summarized on its own and yields at most one record,
        // stamped with the chunk's start time.
        for(chunkRange in range.split()) {
            val (bloodGlucose, deviceRecords) = summarizeBloodGlucose(chunkRange)
            // A chunk with neither an average nor any samples produces no record, so empty chunks
            // are skipped rather than sent as blanks.
            if (bloodGlucose.bloodGlucoseAvgMgPerDl != null || bloodGlucose.bloodGlucoseGranularData != null) {
                records += BloodGlucoseEvent(
                    metadata = Metadata(chunkRange.start.toZonedDateTime(), false, deviceRecords),
                    bloodGlucose = bloodGlucose
                )
            }
        }
        // If every chunk was empty, the whole fetch fails with SHRecordsNotFoundException instead
        // of succeeding with an empty list.
        return if (records.isEmpty())
            SHRecordsNotFoundException("BLOOD_GLUCOSE_EVENT").failure()
        else
            Result.success(records)
    }

    internal suspend fun summarizeBloodGlucose(range: TimeInterval): Pair<BloodGlucoseData, List<HealthDevice>> {
        val dataPoints = storage
            .readBloodGlucose(LocalTimeFilter.toLocalTimeFilter(range))

        // Keep the mapped points that fall outside every invalid interval
        val invalidIntervals = emptyList<TimeInterval>()
        val bloodGlucose = arrayListOf<BloodGlucoseGranularData>()
        for (point in dataPoints) {
            // Points without a usable glucose value are dropped here.
            val granular = point.toGranularData() ?: continue
            if (invalidIntervals.none { it.contains(granular.dateTime) }) {
                bloodGlucose += granular
            }
        }

        // The average is the middle value of the MinAvgMax that summarizeDoubles returns, computed
        // over the mg/dL values of the kept samples.
        val glucoseAverage = MeasurementSummarizer
            .summarizeDoubles(bloodGlucose) { it.toMgPerDl() }
            .average

        // Device records are gathered from all raw points read, including those dropped for
        // lacking a glucose value.
        val deviceRecords = collectDeviceRecords(dataPoints, storage, emptyList())
        // An empty sample list is stored as null rather than as an empty list.
        val summary = BloodGlucoseData(
            bloodGlucoseAvgMgPerDl = ValueUtils.nonZeroOrNull(glucoseAverage),
            bloodGlucoseGranularData = bloodGlucose.ifEmpty { null }
        )
        return summary to deviceRecords
    }

    private fun HealthDataPoint.toGranularData(): BloodGlucoseGranularData? {
        // A missing, zero or NaN reading returns null. Otherwise the value is multiplied by 18 and
        // rounded, so 5.5 becomes 99.0 and 6.13 (110.34) becomes 110.0.
        val glucose = getValue(DataType.BloodGlucoseType.GLUCOSE_LEVEL)
            ?.toDouble()
            ?.takeUnless { it == 0.0 || it.isNaN() }
            // mmol/L to mg/dL, rounded to a whole number
            ?.let { (it * 18.0).roundToInt().toDouble() }
            ?: return null
        // The sample is timestamped with the data point's start time.
        return BloodGlucoseGranularData(startTime, glucose)
    }

    private fun BloodGlucoseGranularData.toMgPerDl(): Double = bloodGlucoseMgPerDl
}
