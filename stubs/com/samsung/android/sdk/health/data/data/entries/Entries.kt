/*
 * Stand-in for the Samsung Health Data SDK's entry types held in list fields of data points: heart
 * rate samples, exercise sessions with route and swimming log, sleep sessions with stages.
 */
package com.samsung.android.sdk.health.data.data.entries

import com.samsung.android.sdk.health.data.request.DataType
import java.time.Instant

class HeartRate private constructor(
    val heartRate: Float,
    val min: Float,
    val max: Float,
    val startTime: Instant,
    val endTime: Instant,
) {
    companion object {
        fun of(heartRate: Float, min: Float, max: Float, startTime: Instant, endTime: Instant) =
            HeartRate(heartRate, min, max, startTime, endTime)
    }
}

class ExerciseSession(
    val startTime: Instant,
    val endTime: Instant,
    val exerciseType: DataType.ExerciseType.PredefinedExerciseType,
    val calories: Float,
    val count: Int,
    val countType: DataType.ExerciseType.CountType,
    val distance: Float? = null,
    val altitudeGain: Float? = null,
    val altitudeLoss: Float? = null,
    val minAltitude: Float? = null,
    val maxAltitude: Float? = null,
    val minHeartRate: Float? = null,
    val meanHeartRate: Float? = null,
    val maxHeartRate: Float? = null,
    val meanSpeed: Float? = null,
    val maxSpeed: Float? = null,
    val meanCadence: Float? = null,
    val maxCadence: Float? = null,
    val meanPower: Float? = null,
    val maxPower: Float? = null,
    val vo2Max: Float? = null,
    val route: List<ExerciseLocation>? = null,
    val swimmingLog: SwimmingLog? = null,
)

class ExerciseLocation(val latitude: Double, val longitude: Double, val timestamp: Instant)

class SwimmingLog(val poolLength: Int, val poolLengthUnit: String, val totalDistance: Float?)

class SleepSession(val startTime: Instant, val endTime: Instant, val stages: List<SleepStage>?)

class SleepStage(val startTime: Instant, val endTime: Instant, val stage: DataType.SleepType.StageType)
