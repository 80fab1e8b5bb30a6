/*
 * Wraps a Samsung Health Data SDK store so callers can read raw records, fetch aggregated totals
 * and write nutrition entries by passing only a time or date filter. Each read method builds a
 * descending read request with a fixed page size. Each aggregate method casts the data type's
 * request builder to the filter-specific builder it needs. Both kinds hand the request to the
 * shared HealthDataStore and return the response's data list. A denied permission becomes an empty
 * list for these calls. Nutrition records written here carry the stored client data id, which
 * readWrittenNutrition filters on to find them again.
 */
package norlevex

import com.samsung.android.sdk.health.data.HealthDataStore
import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.AggregateRequest
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.IdFilter
import com.samsung.android.sdk.health.data.request.LocalDateFilter
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import com.samsung.android.sdk.health.data.request.Ordering

import io.prirotec.sdk.samsung.domain.exception.MissingSamsungHealthPermissionsException

import timber.log.Timber
import java.time.Duration

// Error code reported by the Samsung Health Data SDK when a permission was not granted
private const val PERMISSION_DENIED_CODE = 2000

/**
 * Holds the SDK store used by every call and the client data id that links writeNutrition's
 * inserts to readWrittenNutrition's queries; both are fixed at construction, and every method is a
 * suspend function that must be called from a coroutine.
 */
class HealthDataStorage(val healthDataStore: HealthDataStore, private val clientDataId: String) {

    // Read sleep data from Samsung Health Data SDK
    suspend fun readSleep(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            // setPageSize is 4 * 24 * 60 = 5760, the number of minutes in four days, so a window
            // holding one sleep record per minute for four days fits in one page; DESC ordering
            // puts the newest records first in the returned list.
            val request = DataTypes.SLEEP.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            // One call is made and its dataList returned as is; the same page size and ordering
            // are repeated in every read method below, so changing the value here does not change
            // the others.
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            // Only code 2000 is absorbed: the caller gets an empty list, which looks the same as a
            // window with no records, and the warning log is the only trace. Any other SDK error,
            // and any exception that is not a HealthDataException, goes up to the caller.
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate maximum heart rate data from Samsung Health Data SDK
    suspend fun aggregateMaxHeartRate(localDateFilter: LocalDateFilter): List<AggregatedData<Float>> {
        return try {
            // requestBuilder is cast to AggregateRequest.LocalDateBuilder so that a
            // LocalDateFilter can be set on it; if the builder were of another type, the cast
            // would throw ClassCastException, which the catch below does not handle.
            val request = (DataType.HeartRateType.MAX.requestBuilder as AggregateRequest.LocalDateBuilder<Float>)
                .setLocalDateFilter(localDateFilter)
                .setOrdering(Ordering.DESC)
                .build()
            // The builder's type argument carries the aggregate value type, so callers read each
            // element's value without a cast.
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate minimum heart rate data from Samsung Health Data SDK
    suspend fun aggregateMinHeartRate(localDateFilter: LocalDateFilter): List<AggregatedData<Float>> {
        return try {
            // Mirrors aggregateMaxHeartRate with the MIN type; these two are the only methods that
            // take a LocalDateFilter, so callers pass dates here and local times everywhere else.
            val request = (DataType.HeartRateType.MIN.requestBuilder as AggregateRequest.LocalDateBuilder<Float>)
                .setLocalDateFilter(localDateFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read heart rate data from Samsung Health Data SDK
    suspend fun readHeartRate(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            // If a window holds more than 5760 heart rate samples, the page size caps the
            // response, and DESC ordering means the newest samples are the ones kept.
            val request = DataTypes.HEART_RATE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total steps data from Samsung Health Data SDK
    suspend fun aggregateTotalSteps(localTimeFilter: LocalTimeFilter): List<AggregatedData<Long>>
    {
        return try {
            // The LocalTimeBuilder cast is what lets total steps accept a LocalTimeFilter;
            // aggregate requests set no page size, only the filter and ordering.
            val request = (DataType.StepsType.TOTAL.requestBuilder as AggregateRequest.LocalTimeBuilder<Long>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read water intake data from Samsung Health Data SDK
    suspend fun readWaterIntake(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.WATER_INTAKE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total floors data from Samsung Health Data SDK
    suspend fun aggregateFloorsClimbed(localTimeFilter: LocalTimeFilter): List<AggregatedData<Float>>
    {
        return try {
            // Uses the same LocalTimeBuilder cast as total steps, so changing the filter type
            // means changing both the cast target and the parameter type together.
            val request = (DataType.FloorsClimbedType.TOTAL.requestBuilder as AggregateRequest.LocalTimeBuilder<Float>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total calories data from Samsung Health Data SDK
    suspend fun aggregateTotalCalories(localTimeFilter: LocalTimeFilter): List<AggregatedData<Float>>
    {
        return try {
            // Unlike the other time-filtered aggregates, the nutrition calorie total is cast to
            // DualTimeBuilder; setLocalTimeFilter is still called on it, so the cast target must
            // match the builder this data type actually provides.
            val request = (DataType.NutritionType.TOTAL_CALORIES.requestBuilder as AggregateRequest.DualTimeBuilder<Float>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read blood oxygen data from Samsung Health Data SDK
    suspend fun readBloodOxygen(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_OXYGEN.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read blood pressure data from Samsung Health Data SDK
    suspend fun readBloodPressure(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_PRESSURE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read body composition data from Samsung Health Data SDK
    suspend fun readBodyComposition(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BODY_COMPOSITION.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read exercise data from Samsung Health Data SDK
    suspend fun readExercise(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.EXERCISE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total active time data from Samsung Health Data SDK
    suspend fun aggregateActiveTime(localTimeFilter: LocalTimeFilter): List<AggregatedData<Duration>>
    {
        return try {
            // The four activity-summary aggregates share this exact shape and differ only in the
            // DataType.ActivitySummaryType constant they start from.
            val request = (DataType.ActivitySummaryType.TOTAL_ACTIVE_TIME.requestBuilder as AggregateRequest.LocalTimeBuilder<Duration>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total distance data from Samsung Health Data SDK
    suspend fun aggregateDistance(localTimeFilter: LocalTimeFilter): List<AggregatedData<Float>>
    {
        return try {
            val request = (DataType.ActivitySummaryType.TOTAL_DISTANCE.requestBuilder as AggregateRequest.LocalTimeBuilder<Float>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total ALL calories data from Samsung Health Data SDK
    suspend fun aggregateCaloriesBurned(localTimeFilter: LocalTimeFilter): List<AggregatedData<Float>>
    {
        return try {
            // TOTAL_CALORIES_BURNED here and TOTAL_ACTIVE_CALORIES_BURNED in the next method are
            // separate requests, so a caller wanting both makes two SDK calls over the same
            // filter.
            val request = (DataType.ActivitySummaryType.TOTAL_CALORIES_BURNED.requestBuilder as AggregateRequest.LocalTimeBuilder<Float>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Aggregate total ACTIVE calories data from Samsung Health Data SDK
    suspend fun aggregateActiveCaloriesBurned(localTimeFilter: LocalTimeFilter): List<AggregatedData<Float>>
    {
        return try {
            val request = (DataType.ActivitySummaryType.TOTAL_ACTIVE_CALORIES_BURNED.requestBuilder as AggregateRequest.LocalTimeBuilder<Float>)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.aggregateData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read blood glucose data from Samsung Health Data SDK
    suspend fun readBloodGlucose(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BLOOD_GLUCOSE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read nutrition data from Samsung Health Data SDK
    suspend fun readNutrition(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            // Reads every nutrition record in the window whatever its source, whereas
            // readWrittenNutrition narrows the same data type to records carrying this class's
            // clientDataId.
            val request = DataTypes.NUTRITION.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read body temperature data from Samsung Health Data SDK
    suspend fun readBodyTemperature(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.BODY_TEMPERATURE.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read sleep apnea data from Samsung Health Data SDK
    suspend fun readSleepApnea(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            val request = DataTypes.SLEEP_APNEA.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.DESC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                Timber.w(e, "Permission was not granted, data will be empty")
                emptyList()
            } else {
                throw e
            }
        }
    }

    // Read written nutrition data from Samsung Health Data SDK
    suspend fun readWrittenNutrition(localTimeFilter: LocalTimeFilter): List<HealthDataPoint> {
        return try {
            // The IdFilter keeps only records stamped with clientDataId, which writeNutrition sets
            // on every insert, so entries from other sources are left out; unlike every other
            // read, ordering is ASC, oldest first.
            val request = DataTypes.NUTRITION.readDataRequestBuilder
                .setPageSize(4 * 24 * 60)
                .setIdFilter(IdFilter.fromClientDataId(clientDataId))
                .setLocalTimeFilter(localTimeFilter)
                .setOrdering(Ordering.ASC)
                .build()
            healthDataStore.readData(request).dataList
        } catch (e: HealthDataException) {
            // Every failure is logged as an error before it is rethrown, and a denied permission
            // becomes MissingSamsungHealthPermissionsException instead of an empty list, so
            // callers of this method must handle that exception.
            Timber.e(e, "Failed to read written records")
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                throw MissingSamsungHealthPermissionsException()
            } else {
                throw e
            }
        }
    }

    // Write nutrition data to Samsung Health Data SDK
    suspend fun writeNutrition(dataPoint: HealthDataPoint.Builder) {
        try {
            // The local device is looked up on each write, and its id is set on the point so the
            // stored record is attributed to this device; a failure in this lookup is handled by
            // the same catch as the insert.
            val localDevice = healthDataStore.deviceManager.getLocalDevice()
            // The caller supplies the nutrition fields on the builder; device id and clientDataId
            // are added here so that every written record matches the IdFilter used by
            // readWrittenNutrition.
            val healthDataPoint = dataPoint
                .setDeviceId(localDevice.id)
                .setClientDataId(clientDataId)
                .build()

            // Each insert request carries exactly one data point, so writing several entries takes
            // several calls.
            val insertRequest = DataTypes.NUTRITION.insertDataRequestBuilder
                .addData(healthDataPoint)
                .build()

            // Nothing is returned, so the caller learns of success only from the absence of an
            // exception.
            healthDataStore.insertData(insertRequest)
        } catch (e: HealthDataException) {
            Timber.e(e, "Failed to write records")
            // Same mapping as readWrittenNutrition: code 2000 becomes the domain permission
            // exception, and any other SDK error propagates unchanged after the error log.
            if (e.errorCode == PERMISSION_DENIED_CODE) {
                throw MissingSamsungHealthPermissionsException()
            } else {
                throw e
            }
        }
    }
}
