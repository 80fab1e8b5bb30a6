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
    companion object
}
