/*
 * Holds a velocity as a speed in meters per second (a double) and a direction string, stored under
 * the keys speed_meters_per_second and direction.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VelocityObjectSvModel(
    @Json(name = "speed_meters_per_second")
    val speedMetersPerSecond: Double,
    @Json(name = "direction")
    val direction: String
)
