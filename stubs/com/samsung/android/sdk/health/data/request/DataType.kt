/*
 * Stand-in for the Samsung Health Data SDK's data types: each type's fields (keys of a data point's
 * values), its aggregate operations (computed by the store from the type's stored points) and its
 * read/insert request builders. Fields the code never reads but a host needs to insert summable
 * data (steps COUNT, floors FLOOR, the activity summary's four amounts) are marked as such.
 */
package com.samsung.android.sdk.health.data.request

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.ExerciseSession
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import java.time.Duration

class Field<T> internal constructor(val name: String)

/** One aggregate of a data type; requestBuilder's class is the filter kind the operation takes. */
class AggregateOperation<T> internal constructor(
    private val type: () -> DataType,
    internal val compute: (List<HealthDataPoint>) -> T?,
    private val newBuilder: (AggregateOperation<T>) -> AggregateRequest.Builder<T>,
) {
    internal val dataType: DataType get() = type()
    val requestBuilder: AggregateRequest.Builder<T> get() = newBuilder(this)
}

private fun <T, R> List<HealthDataPoint>.valuesOf(field: Field<T>, reduce: (List<T>) -> R): R? =
    mapNotNull { it.getValue(field) }.takeIf { it.isNotEmpty() }?.let(reduce)

private fun floatTotal(type: () -> DataType, field: Field<Float>) =
    AggregateOperation<Float>(type, { it.valuesOf(field) { v -> v.sum() } }, { AggregateRequest.LocalTimeBuilder(it) })

// Heart rates of a point: its series samples, or its single rate when it has no series.
private fun HealthDataPoint.rates(): List<Float> =
    getValue(DataType.HeartRateType.SERIES_DATA)?.map { it.heartRate }?.takeIf { it.isNotEmpty() }
        ?: listOfNotNull(getValue(DataType.HeartRateType.HEART_RATE))

open class DataType internal constructor(val name: String) {
    val readDataRequestBuilder: ReadDataRequest.Builder<HealthDataPoint> get() = ReadDataRequest.Builder(this)
    val insertDataRequestBuilder: InsertDataRequest.Builder<HealthDataPoint> get() = InsertDataRequest.Builder(this)

    class ActivitySummaryType internal constructor() : DataType("ACTIVITY_SUMMARY") {
        companion object {
            // Fields a host inserts; the totals below sum them.
            val ACTIVE_TIME = Field<Duration>("ACTIVE_TIME")
            val DISTANCE = Field<Float>("DISTANCE")
            val CALORIES_BURNED = Field<Float>("CALORIES_BURNED")
            val ACTIVE_CALORIES_BURNED = Field<Float>("ACTIVE_CALORIES_BURNED")

            val TOTAL_ACTIVE_TIME = AggregateOperation<Duration>(
                { DataTypes.ACTIVITY_SUMMARY },
                { it.valuesOf(ACTIVE_TIME) { v -> v.fold(Duration.ZERO, Duration::plus) } },
                { AggregateRequest.LocalTimeBuilder(it) },
            )
            val TOTAL_DISTANCE = floatTotal({ DataTypes.ACTIVITY_SUMMARY }, DISTANCE)
            val TOTAL_CALORIES_BURNED = floatTotal({ DataTypes.ACTIVITY_SUMMARY }, CALORIES_BURNED)
            val TOTAL_ACTIVE_CALORIES_BURNED = floatTotal({ DataTypes.ACTIVITY_SUMMARY }, ACTIVE_CALORIES_BURNED)
        }
    }

    class BloodGlucoseType internal constructor() : DataType("BLOOD_GLUCOSE") {
        companion object {
            val GLUCOSE_LEVEL = Field<Float>("GLUCOSE_LEVEL")
        }
    }

    class BloodOxygenType internal constructor() : DataType("BLOOD_OXYGEN") {
        companion object {
            val OXYGEN_SATURATION = Field<Double>("OXYGEN_SATURATION")
        }
    }

    class BloodPressureType internal constructor() : DataType("BLOOD_PRESSURE") {
        companion object {
            val SYSTOLIC = Field<Float>("SYSTOLIC")
            val DIASTOLIC = Field<Float>("DIASTOLIC")
        }
    }

    class BodyCompositionType internal constructor() : DataType("BODY_COMPOSITION") {
        companion object {
            val WEIGHT = Field<Float>("WEIGHT")
            val HEIGHT = Field<Float>("HEIGHT")
        }
    }

    class BodyTemperatureType internal constructor() : DataType("BODY_TEMPERATURE") {
        companion object {
            val BODY_TEMPERATURE = Field<Float>("BODY_TEMPERATURE")
        }
    }

    class ExerciseType internal constructor() : DataType("EXERCISE") {
        enum class CountType { STRIDE, STROKE }

        enum class PredefinedExerciseType {
            WALKING, RUNNING, TRACK_RUNNING, BASEBALL, SOFTBALL, CRICKET, GOLF, BOWLING, HOCKEY, RUGBY, BASKETBALL,
            HANDBALL, AMERICAN_FOOTBALL, VOLLEYBALL, BEACH_VOLLEYBALL, SQUASH, TENNIS, BADMINTON, TABLE_TENNIS,
            RACQUETBALL, BOXING, MARTIAL_ARTS, BALLET, DANCING, BALLROOM_DANCING, PILATES, YOGA, STRETCHING,
            HULA_HOOPING, PUSH_UPS, PULL_UPS, SIT_UPS, CIRCUIT_TRAINING, MOUNTAIN_CLIMBERS, JUMPING_JACKS, BURPEES,
            BENCH_PRESS, SQUATS, LUNGES, LEG_PRESSES, LEG_EXTENSIONS, LEG_CURLS, BACK_EXTENSIONS, LAT_PULLDOWNS,
            DEADLIFTS, SHOULDER_PRESSES, FRONT_RAISES, LATERAL_RAISES, CRUNCH, LEG_RAISES, PLANK, ARM_CURLS,
            ARM_EXTENSIONS, SKATERS, HIGH_KNEES, INLINE_SKATING, HANG_GLIDING, ARCHERY, HORSEBACK_RIDING, FLYING_DISC,
            ROLLER_SKATING, AEROBICS, HIKING, ROCK_CLIMBING, BACKPACKING, MOUNTAIN_BIKING, ORIENTEERING, AQUA_AEROBICS,
            CANOEING, SAILING, SCUBA_DIVING, KAYAKING, KITESURFING, RAFTING, ROWING, WINDSURFING, YACHTING,
            WATER_SKIING, STEP_MACHINE, WEIGHT_MACHINE, ROWING_MACHINE, TREADMILL, ELLIPTICAL, CROSS_COUNTRY_SKIING,
            SKIING, ICE_DANCING, ICE_SKATING, SNOWBOARDING, ALPINE_SKIING, SNOWSHOEING, TRIATHLON, DUATHLON,
            AQUATHLON, AQUABIKE, CROSS_TRIATHLON, CROSS_DUATHLON, BREAK, COOL_DOWN, WARM_UP, TRANSITION,
            OPEN_WATER_SWIMMING, ZUMBA, STAIR_CLIMBING, SOCCER, JUMP_ROPE, BIKING, POOL_SWIMMING, SNORKELING,
            STATIONARY_BIKING, STAIR_CLIMBING_MACHINE, ICE_HOCKEY,
        }

        companion object {
            val SESSIONS = Field<List<ExerciseSession>>("SESSIONS")
            val CUSTOM_TITLE = Field<String>("CUSTOM_TITLE")
            val EXERCISE_TYPE = Field<PredefinedExerciseType>("EXERCISE_TYPE")
        }
    }

    class ExerciseLocationType internal constructor() : DataType("EXERCISE_LOCATION")

    class FloorsClimbedType internal constructor() : DataType("FLOORS_CLIMBED") {
        companion object {
            // Field a host inserts; TOTAL sums it.
            val FLOOR = Field<Float>("FLOOR")
            val TOTAL = floatTotal({ DataTypes.FLOORS_CLIMBED }, FLOOR)
        }
    }

    class HeartRateType internal constructor() : DataType("HEART_RATE") {
        companion object {
            val HEART_RATE = Field<Float>("HEART_RATE")
            val SERIES_DATA = Field<List<HeartRate>>("SERIES_DATA")
            val MAX = AggregateOperation<Float>(
                { DataTypes.HEART_RATE },
                { points -> points.flatMap { it.rates() }.maxOrNull() },
                { AggregateRequest.LocalDateBuilder(it) },
            )
            val MIN = AggregateOperation<Float>(
                { DataTypes.HEART_RATE },
                { points -> points.flatMap { it.rates() }.minOrNull() },
                { AggregateRequest.LocalDateBuilder(it) },
            )
        }
    }

    class NutritionType internal constructor() : DataType("NUTRITION") {
        enum class MealType { UNDEFINED, BREAKFAST, LUNCH, DINNER, MORNING_SNACK, AFTERNOON_SNACK, EVENING_SNACK }

        companion object {
            val TITLE = Field<String>("TITLE")
            val MEAL_TYPE = Field<MealType>("MEAL_TYPE")
            val CALORIES = Field<Float>("CALORIES")
            val CARBOHYDRATE = Field<Float>("CARBOHYDRATE")
            val CHOLESTEROL = Field<Float>("CHOLESTEROL")
            val DIETARY_FIBER = Field<Float>("DIETARY_FIBER")
            val PROTEIN = Field<Float>("PROTEIN")
            val SODIUM = Field<Float>("SODIUM")
            val SUGAR = Field<Float>("SUGAR")
            val TOTAL_FAT = Field<Float>("TOTAL_FAT")
            val TRANS_FAT = Field<Float>("TRANS_FAT")
            val CALCIUM = Field<Float>("CALCIUM")
            val IRON = Field<Float>("IRON")
            val MONOSATURATED_FAT = Field<Float>("MONOSATURATED_FAT")
            val POLYSATURATED_FAT = Field<Float>("POLYSATURATED_FAT")
            val POTASSIUM = Field<Float>("POTASSIUM")
            val SATURATED_FAT = Field<Float>("SATURATED_FAT")
            val VITAMIN_A = Field<Float>("VITAMIN_A")
            val VITAMIN_C = Field<Float>("VITAMIN_C")
            val TOTAL_CALORIES = AggregateOperation<Float>(
                { DataTypes.NUTRITION },
                { it.valuesOf(CALORIES) { v -> v.sum() } },
                { AggregateRequest.DualTimeBuilder(it) },
            )
        }
    }

    class SleepType internal constructor() : DataType("SLEEP") {
        enum class StageType { LIGHT, REM, DEEP, AWAKE, UNDEFINED }

        companion object {
            val SESSIONS = Field<List<SleepSession>>("SESSIONS")
            val SLEEP_SCORE = Field<Int>("SLEEP_SCORE")
        }
    }

    class SleepApneaType internal constructor() : DataType("SLEEP_APNEA") {
        enum class DetectedSign { DETECTED, NOT_DETECTED }

        companion object {
            val DETECTED_SIGN = Field<DetectedSign>("DETECTED_SIGN")
        }
    }

    class StepsType internal constructor() : DataType("STEPS") {
        companion object {
            // Field a host inserts; TOTAL sums it.
            val COUNT = Field<Long>("COUNT")
            val TOTAL = AggregateOperation<Long>(
                { DataTypes.STEPS },
                { it.valuesOf(COUNT) { v -> v.sum() } },
                { AggregateRequest.LocalTimeBuilder(it) },
            )
        }
    }

    class WaterIntakeType internal constructor() : DataType("WATER_INTAKE") {
        companion object {
            val AMOUNT = Field<Float>("AMOUNT")
        }
    }
}

object DataTypes {
    val ACTIVITY_SUMMARY = DataType.ActivitySummaryType()
    val BLOOD_GLUCOSE = DataType.BloodGlucoseType()
    val BLOOD_OXYGEN = DataType.BloodOxygenType()
    val BLOOD_PRESSURE = DataType.BloodPressureType()
    val BODY_COMPOSITION = DataType.BodyCompositionType()
    val BODY_TEMPERATURE = DataType.BodyTemperatureType()
    val EXERCISE = DataType.ExerciseType()
    val EXERCISE_LOCATION = DataType.ExerciseLocationType()
    val FLOORS_CLIMBED = DataType.FloorsClimbedType()
    val HEART_RATE = DataType.HeartRateType()
    val NUTRITION = DataType.NutritionType()
    val SLEEP = DataType.SleepType()
    val SLEEP_APNEA = DataType.SleepApneaType()
    val STEPS = DataType.StepsType()
    val WATER_INTAKE = DataType.WaterIntakeType()
}
