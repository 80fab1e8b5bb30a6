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
        // 0, 0 is what callers pass for a missing route point.
        fun createPosition(latDeg: Double, lngDeg: Double): PositionObject? =
            if (latDeg == 0.0 && lngDeg == 0.0) null else PositionObject(latDeg, lngDeg)
    }
}
