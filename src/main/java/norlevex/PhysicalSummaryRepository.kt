/*
 * Builds a physical summary from Samsung Health data for one time interval and returns it as a
 * Result, reporting failures remotely. fetchPhysicalSummary first authorizes access, then calls
 * five private readers in sequence against the shared storage. Each reader turns the interval into
 * a local time or date filter and folds aggregates or samples into one section of the summary. Any
 * exception from authorization or a reader stops the whole summary; the catch blocks map it into a
 * failure Result, which is logged with the interval's start date.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType.BloodOxygenType
import com.samsung.android.sdk.health.data.request.LocalDateFilter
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
import norlevex.AggregatedDataExtensions.roundedAverage
import norlevex.LocalDateFilterFactory.toLocalDateFilter

internal class PhysicalSummaryRepository(
    private val storage: HealthDataStorage,
    private val authorizationRepository: AuthorizationManager,
    private val remoteLogger: LogUploadManager,
) : DataListener {
    suspend fun fetchPhysicalSummary(range: TimeInterval): Result<PhysicalSummary> {
        val result: Result<PhysicalSummary> =
            try {
                // Authorization runs before any read, so when Samsung Health cannot be used the
                // failure goes through the catch blocks below and storage is never queried.
                authorizationRepository.authorizeSamsungHealth()
                // The readers run one after another, and the first one that throws skips the rest,
                // so no partial summary is returned. As the constructor arguments below show,
                // getStepsSummary supplies the distance section and getCaloriesSummary supplies
                // the calories section.
                val distanceSummary = getStepsSummary(range)
                val oxygenationSummary = getOxygenSummary(range)
                val activitySummary = getActivityLevelSummary(range)
                val caloriesSummary = getCaloriesSummary(range)
                val heartRateSummary = getHeartRateSummary(range)

                val physicalSummary =
                    PhysicalSummary(
                        metadata =
                            Metadata(
                                dateTime = range.start.toZonedDateTime(),
                                wasTheUserUnderPhysicalActivity = true,
                                healthDevices = emptyList(),
                            ),
                        activityData = activitySummary,
                        caloriesData = caloriesSummary,
                        distanceData = distanceSummary,
                        heartRateData = heartRateSummary,
                        oxygenationData = oxygenationSummary,
                        stressData = StressSummaryFactory.buildSummary(emptyList()),
                    )
                // Metadata is always filled in, so this check on the assembled summary's sections is
                // what decides between success and SHRecordsNotFoundException.
                if (physicalSummary.hasData()) {
                    return Result.success(physicalSummary)
                }
                return SHRecordsNotFoundException("PHYSICAL_SUMMARY").failure()
            } catch (throwable: UnknownHostException) {
                // A failed host lookup is returned as the exception built by
                // TimeoutExceptionFactory, not as the raw UnknownHostException.
                TimeoutExceptionFactory.createTimeoutException(
                    "<this>",
                ).failure()
            } catch (throwable: HealthDataException) {
                // Translate Samsung Health SDK error codes into SDK-specific exceptions
                when (throwable.errorCode) {
                    // Only the five listed codes are translated; any other code returns the
                    // original HealthDataException unchanged.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> throwable
                }.failure()
            } catch (throwable: Exception) {
                // This handler sits last, so the more specific catches above take precedence.
                // Cancellation is rethrown so coroutine cancellation still propagates instead of
                // becoming a failure Result.
                if (throwable is CancellationException) {
                    throw throwable
                }
                throwable.failure()
            }
        // Only failures assigned to result get here. The two returns inside the try leave the
        // function directly, so the not-found failure is returned without this call.
        result.exceptionOrNull()?.let { throwable ->
            remoteLogger.recordSyncFailure(
                infoDataTypeTimestamp = range.start.toLocalDate(),
                infoDataType = HealthEventType.PHYSICAL_SUMMARY,
                throwable = throwable,
            )
        }
        return result
    }

    private suspend fun getStepsSummary(range: TimeInterval): SummaryDistanceData {
        val localFilter =
            LocalTimeFilter.toLocalTimeFilter(range)
        // Null bucket values count as zero. For example, buckets 1200, null and 300 sum to 1500. A
        // total of exactly 0 is stored as a null step count.
        val steps =
            storage.aggregateTotalSteps(localFilter).sumOf {
                it.value?.toInt() ?: 0
            }
        val distance =
            storage.aggregateDistance(localFilter).sumOf {
                it.value?.toDouble() ?: 0.0
            }
        val floorsClimbed =
            storage.aggregateFloorsClimbed(localFilter).sumOf {
                it.value?.toDouble() ?: 0.0
            }
        return SummaryDistanceData(
            steps = steps.takeIf { it != 0 },
            stepsGranularData = null,
            activeSteps = null,
            activeStepsGranularData = null,
            walkedDistanceMeters = null,
            traveledDistanceMeters = ValueUtils.nonZeroOrNull(distance),
            traveledDistanceGranularData = null,
            floorsClimbed = ValueUtils.nonZeroOrNull(floorsClimbed),
            floorsClimbedGranularData = null,
            elevationAvgAltitudeMeters = null,
            elevationMinimumAltitudeMeters = null,
            elevationMaximumAltitudeMeters = null,
            elevationLossActualAltitudeMeters = null,
            elevationGainActualAltitudeMeters = null,
            elevationPlannedGainMeters = null,
            elevationGranularData = null,
            swimmingNumStrokes = null,
            swimmingNumLaps = null,
            swimmingPoolLengthMeters = null,
            swimmingTotalDistanceMeters = null,
            swimmingDistanceGranularData = null,
        )
    }

    private suspend fun getOxygenSummary(range: TimeInterval): OxygenationData {
        val localFilter =
            LocalTimeFilter.toLocalTimeFilter(range)
        // mapNotNull drops any point without an oxygen saturation value, and each kept sample is
        // stamped with its point's start time.
        val data =
            storage
                .readBloodOxygen(
                    localFilter,
                ).mapNotNull { point ->
                    point.getValue(BloodOxygenType.OXYGEN_SATURATION)?.let { value ->
                        SaturationGranularData(point.startTime, value)
                    }
                }
                .filterNot { saturation ->
                    listOf<TimeInterval>().any { interval ->
                        interval.contains(saturation.dateTime)
                    }
                }
        val avgSatPercentage = MeasurementSummarizer.summarizeDoubles(ArrayList(data)) { it.saturationPercentage }.average
        // An empty sample list is stored as null rather than as an empty list.
        return OxygenationData(
            saturationAvgPercentage = ValueUtils.nonZeroOrNull(avgSatPercentage),
            saturationGranularData = data.takeIf { it.isNotEmpty() },
            vo2MaxMlPerMinPerKg = null,
            vo2GranularData = null,
        )
    }

    private suspend fun getActivityLevelSummary(range: TimeInterval): SummaryActivityData {
        val localFilter =
            LocalTimeFilter.toLocalTimeFilter(range)
        val activeTime =
            storage.aggregateActiveTime(localFilter).sumOf {
                // Active time is summed as whole seconds per bucket, and a missing value adds
                // nothing.
                it.value?.seconds?.toInt() ?: 0
            }
        // A total of 0 seconds becomes null, so an empty interval leaves the active time unset.
        return SummaryActivityData(
            activeSeconds = activeTime.takeIf { it != 0 },
            restSeconds = null,
            lowIntensitySeconds = null,
            moderateIntensitySeconds = null,
            vigorousIntensitySeconds = null,
            inactivitySeconds = null,
            activityLevelGranularData = null,
            continuousInactivePeriods = null,
        )
    }

    private suspend fun getCaloriesSummary(range: TimeInterval): SummaryCaloriesData {
        val localFilter =
            LocalTimeFilter.toLocalTimeFilter(range)
        // The three calorie kinds come from three separate aggregate calls, each summed with null
        // values counted as 0.0; caloriesExpenditureKcal is not read from storage.
        val activeCalories =
            storage.aggregateActiveCaloriesBurned(localFilter).sumOf {
                it.value?.toDouble() ?: 0.0
            }
        // Basal is what remains of the calories burned after the active burn.
        val basalCalories =
            (storage.aggregateCaloriesBurned(localFilter).sumOf {
                it.value?.toDouble() ?: 0.0
            } - activeCalories).coerceAtLeast(0.0)
        val totalCalories =
            storage.aggregateTotalCalories(localFilter).sumOf {
                it.value?.toDouble() ?: 0.0
            }
        return SummaryCaloriesData(
            caloriesNetIntakeKcal = ValueUtils.nonZeroOrNull(totalCalories),
            caloriesExpenditureKcal = ValueUtils.nonZeroOrNull(0.0),
            caloriesNetActiveKcal = ValueUtils.nonZeroOrNull(activeCalories),
            caloriesBasalMetabolicRateKcal = ValueUtils.nonZeroOrNull(basalCalories),
        )
    }

    private suspend fun getHeartRateSummary(range: TimeInterval): HeartRateData {
        val localFilter =
            LocalTimeFilter.toLocalTimeFilter(range)
        // Max and min heart rate are queried with this date-based filter, while the heart-rate
        // samples use the time filter above.
        val localDateFilter =
            LocalDateFilter.toLocalDateFilter(range)
        val hrData =
            storage
                .readHeartRate(
                    localFilter,
                ).toHeartRates()
                .map {
                    // Each sample is rounded to whole bpm, e.g. 72.6 becomes 73, so the average
                    // below is computed from rounded values.
                    HrGranularData(it.startTime, it.heartRate.toDouble().roundToInt())
                }.filterNot { hr ->
                    listOf<TimeInterval>().any { interval ->
                        interval.contains(hr.dateTime)
                    }
                }
        val avgHr = MeasurementSummarizer.summarizeInts(ArrayList(hrData)) { it.hrBpm }.average
        val maxHr =
            storage
                .aggregateMaxHeartRate(localDateFilter)
                .roundedAverage()
        val minHr =
            storage
                .aggregateMinHeartRate(localDateFilter)
                .roundedAverage()
        // The last two arguments are always empty lists, so only max, min, average and the samples
        // carry data.
        return createHeartRateData(
            maxHr,
            minHr,
            avgHr,
            hrData,
            emptyList(),
            emptyList(),
        )
    }
}
