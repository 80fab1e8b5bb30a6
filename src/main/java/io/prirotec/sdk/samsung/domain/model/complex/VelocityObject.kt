/*
 * Holds one scalar speed in meters per second with a direction label, as a data class compared by
 * value with a private constructor.
 */
package io.prirotec.sdk.samsung.domain.model.complex

/**
 * Velocity (Speed + Direction) Model
 *
 * Represents one reading:
 *  - 'speedMetersPerSecond': scalar speed in meters per second
 *  - 'direction' : direction label
 */
data class VelocityObject private constructor(
    val speedMetersPerSecond: Double,
    val direction: String
) {
    companion object {
        // A zero speed or an "N/A" direction is no velocity.
        fun create(speedMetersPerSecond: Double, direction: String): VelocityObject? =
            if (speedMetersPerSecond == 0.0 || direction == "N/A") null else VelocityObject(speedMetersPerSecond, direction)
    }
}
