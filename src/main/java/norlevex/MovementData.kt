/*
 * Holds an activity's movement metrics: speed, velocity, pace, cadence and torque as average and
 * maximum values, some with sample series, plus lap data.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.complex.VelocityObject
import io.prirotec.sdk.samsung.domain.model.granular.CadenceGranularData
import io.prirotec.sdk.samsung.domain.model.granular.LapGranularData
import io.prirotec.sdk.samsung.domain.model.granular.SpeedGranularData
import io.prirotec.sdk.samsung.domain.model.granular.TorqueGranularData

/**
 * Every field is nullable, and null is distinct from zero; units are carried in names, such as
 * metres per second, minutes per km, rpm and newton metres.
 */
data class MovementData(
    val speedNormalizedMetersPerSecond: Double?,
    val speedAvgMetersPerSecond: Double?,
    val speedMaximumMetersPerSecond: Double?,
    val speedGranularData: List<SpeedGranularData>?,
    val velocityAvg: VelocityObject?,
    val velocityMaximum: VelocityObject?,
    val paceAvgMinPerKm: Double?,
    val paceMaximumMinPerKm: Double?,
    val cadenceAvgRpm: Double?,
    val cadenceMaximumRpm: Double?,
    val cadenceGranularData: List<CadenceGranularData>?,
    val torqueAvgNewtonMeters: Double?,
    val torqueMaximumNewtonMeters: Double?,
    val torqueGranularData: List<TorqueGranularData>?,
    val lapGranularData: List<LapGranularData>?
)
