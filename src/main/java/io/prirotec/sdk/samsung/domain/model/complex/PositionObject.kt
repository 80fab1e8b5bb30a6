/*
 * Holds one latitude and longitude pair in degrees, as a data class compared by value whose
 * constructor is private.
 */
package io.prirotec.sdk.samsung.domain.model.complex

/**
 * Position Model
 *
 * Represents one GPS-like location sample:
 *  - 'latDeg': Latitude in degrees
 *  - 'lngDeg': Longitude in degrees
 *
 * Optional altitude and receiver accuracy are not included here.
 */
data class PositionObject private constructor(
    val latDeg: Double,
    val lngDeg: Double
) {
    companion object {
        fun create(latDeg: Double, lngDeg: Double): PositionObject = PositionObject(latDeg, lngDeg)
    }
}
