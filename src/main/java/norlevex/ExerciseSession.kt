/*
 * Holds one exercise session: its type and interval, counters and distances, min/avg/max series
 * for heart rate, speed, cadence, power and altitude, swimming figures, positions and VO2 max.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import io.prirotec.sdk.samsung.domain.model.granular.PositionGranularData

internal data class ExerciseSession(
    val type: String,
    val interval: TimeInterval,

    val activeCaloriesBurned: Double,
    val stepsCount: Int,
    val distanceMeters: Double,

    val altitudeGainMeters: Double,
    val altitudeLossMeters: Double,
    val altitudeMinAvgMaxMeters: MinAvgMax<Double>,

    val strokesCount: Int,
    val poolLengthMeters: Double,
    val swimmingDistanceMeters: Double,

    val heartRateMinAvgMax: MinAvgMax<Int>,
    val speedMinAvgMaxMetersPerSecond: MinAvgMax<Double>,
    val cadenceMinAvgMaxRpm: MinAvgMax<Double>,
    val powerMinAvgMaxWatts: MinAvgMax<Double>,

    val positionStart: PositionObject?,
    val positionMiddle: PositionObject?,
    val positionEnd: PositionObject?,
    val positionGranularData: List<PositionGranularData>,

    val vo2Max: Double
)
