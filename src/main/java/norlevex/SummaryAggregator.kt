/*
 * Merges a list of exercise sessions into one ExerciseSession of the given type. summarize first
 * sorts the sessions with ByFieldComparator, then derives each field by its own rule. Counts and
 * distances are summed. Averages are weighted by interval duration through weightedAverage. Maxima
 * go through the private maxOf, which skips zero values. Granular positions are joined in sorted
 * order. The helpers hold no state and work only on the list they receive.
 */
@file:JvmName("SummaryAggregator")

package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.PositionObject
import kotlin.math.roundToInt

internal fun ArrayList<ExerciseSession>.summarize(type: String): ExerciseSession {
    // The sort order sets the order in which intervals are spanned and positions are joined,
    // and it decides which start and end positions are picked.
    val sortedSessions = this.sortedWith(ByFieldComparator())

    // The receiver must be non-empty, because reduce throws on an empty list.
    val combinedTimeRange = sortedSessions
        .map { it.interval }
        .reduce { acc, next -> acc.span(next) }

    val combinedPositions = sortedSessions
        .flatMap { it.positionGranularData }

    // Takes the lower middle entry: 5 positions give index 2 and 4 give index 1. An empty list
    // gives (0 - 1) / 2 = 0, which getOrNull turns into null.
    val index = try {
        (combinedPositions.size - 1) / 2
    } catch (e: ArithmeticException) {
        0
    }
    val middlePositionEntry = combinedPositions.getOrNull(index.coerceAtLeast(0))

    val centralPosition = middlePositionEntry?.let {
        PositionFactory.createPosition(it.latDeg, it.lngDeg)
    }

    val calories = DoubleSums.sumDoubleBy(sortedSessions) { it.activeCaloriesBurned }
    val steps = sortedSessions.sumOf { it.stepsCount }
    val distance = DoubleSums.sumDoubleBy(sortedSessions) { it.distanceMeters }
    val altitudeGain = DoubleSums.sumDoubleBy(sortedSessions) { it.altitudeGainMeters }
    val altitudeLoss = DoubleSums.sumDoubleBy(sortedSessions) { it.altitudeLossMeters }

    // The minimum ignores zero entries and falls back to 0.0 when none are left. The average is
    // not derived and stays 0.0.
    val altitudeMinAvgMax = MinAvgMax(
        sortedSessions.mapNotNull { ValueUtils.nonZeroOrNull(it.altitudeMinAvgMaxMeters.minimum) }.minOrNull() ?: 0.0,
        0.0,
        sortedSessions.maxOf { it.altitudeMinAvgMaxMeters.maximum }
    )

    val strokes = sortedSessions.sumOf { it.strokesCount }
    val poolLength = sortedSessions.maxOf { it.poolLengthMeters }
    val swimDistance = DoubleSums.sumDoubleBy(sortedSessions) { it.swimmingDistanceMeters }

    // Min and max skip zeros, so sessions without readings don't pull the range to 0. The average
    // is weighted and then rounded: 100 over duration 10 and 200 over duration 30 give 7000 / 40 =
    // 175.
    val heartRateMinAvgMax = MinAvgMax(
        sortedSessions.map { it.heartRateMinAvgMax.minimum }.filter { it != 0 }.minOrNull() ?: 0,
        sortedSessions.weightedAverage { it.heartRateMinAvgMax.average.toDouble() }.roundToInt(),
        sortedSessions.map { it.heartRateMinAvgMax.maximum }.filter { it != 0 }.maxOrNull() ?: 0
    )

    // Speed, cadence and power keep their min at 0.0 and derive only the weighted average and the
    // non-zero maximum.
    val speedMinAvgMax = MinAvgMax(
        0.0,
        sortedSessions.weightedAverage { it.speedMinAvgMaxMetersPerSecond.average },
        sortedSessions.maxOf { it.speedMinAvgMaxMetersPerSecond.maximum }
    )

    val cadenceMinAvgMax = MinAvgMax(
        0.0,
        sortedSessions.weightedAverage { it.cadenceMinAvgMaxRpm.average },
        sortedSessions.maxOf { it.cadenceMinAvgMaxRpm.maximum }
    )

    val powerMinAvgMax = MinAvgMax(
        0.0,
        sortedSessions.weightedAverage { it.powerMinAvgMaxWatts.average },
        sortedSessions.maxOf { it.powerMinAvgMaxWatts.maximum }
    )

    // The start position comes from the first session in sorted order that has one, and the end
    // position from the last such session.
    val startPosition = sortedSessions.mapNotNull { it.positionStart }.firstOrNull()
    val endPosition = sortedSessions.mapNotNull { it.positionEnd }.lastOrNull()

    val vo2Max = sortedSessions.maxOf { it.vo2Max }

    return ExerciseSession(
        type = type,
        interval = combinedTimeRange,
        activeCaloriesBurned = calories,
        stepsCount = steps,
        distanceMeters = distance,
        altitudeGainMeters = altitudeGain,
        altitudeLossMeters = altitudeLoss,
        altitudeMinAvgMaxMeters = altitudeMinAvgMax,
        strokesCount = strokes,
        poolLengthMeters = poolLength,
        swimmingDistanceMeters = swimDistance,
        heartRateMinAvgMax = heartRateMinAvgMax,
        speedMinAvgMaxMetersPerSecond = speedMinAvgMax,
        cadenceMinAvgMaxRpm = cadenceMinAvgMax,
        powerMinAvgMaxWatts = powerMinAvgMax,
        positionStart = startPosition,
        positionMiddle = centralPosition,
        positionEnd = endPosition,
        positionGranularData = combinedPositions,
        vo2Max = vo2Max,
    )
}

// Averages the valid values, weighted by the duration of each session's interval.
private fun List<ExerciseSession>.weightedAverage(
    getValue: (ExerciseSession) -> Double,
): Double {
    var weightedSum = 0.0
    var totalWeight = 0
    for (index in indices) {
        // Values that nonZeroOrNull rejects are skipped entirely. Sessions whose duration is not
        // positive add neither value nor weight, so neither can drag the average down.
        val value = ValueUtils.nonZeroOrNull(getValue(this[index])) ?: continue
        val weight = this[index].interval.durationSeconds()
        if (weight > 0) {
            weightedSum += value * weight
            totalWeight += weight
        }
    }
    // For example, 3.0 over duration 10 and 5.0 over duration 30 give a weightedSum of 180 and a
    // totalWeight of 40, so the result is 4.5.
    return ValueUtils.divideSafely(weightedSum, totalWeight)
}

// Largest valid value, or 0.0 when there is none.
private fun List<ExerciseSession>.maxOf(getValue: (ExerciseSession) -> Double): Double {
    // The Double-valued maxOf calls in summarize resolve to this function, so a zero is never
    // taken as a maximum.
    return this.map { ValueUtils.nonZeroOrNull(getValue(it)) }
        .filterNotNull()
        .maxOrNull() ?: 0.0
}
