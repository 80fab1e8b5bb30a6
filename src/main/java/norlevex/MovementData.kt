/*
 * Holds an activity's movement metrics: speed, velocity, pace, cadence and torque as average and
 * maximum values, some with sample series, plus lap data.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject

/**
 * Every field is nullable, and null is distinct from zero; units are carried in names, such as
 * metres per second, minutes per km, rpm and newton metres.
 */
internal data class MovementData(
    val speedNormalizedMetersPerSecond: Double?,
    val speedAvgMetersPerSecond: Double?,
    val speedMaximumMetersPerSecond: Double?,
    val speedGranularData: List<SpeedSample>?,
    val velocityAvg: VelocityObject?,
    val velocityMaximum: VelocityObject?,
    val paceAvgMinPerKm: Double?,
    val paceMaximumMinPerKm: Double?,
    val cadenceAvgRpm: Double?,
    val cadenceMaximumRpm: Double?,
    val cadenceGranularData: List<CadenceSample>?,
    val torqueAvgNewtonMeters: Double?,
    val torqueMaximumNewtonMeters: Double?,
    val torqueGranularData: List<TorqueSample>?,
    val lapGranularData: List<Lap>?
)
