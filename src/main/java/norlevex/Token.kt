/*
 * Holds an access and refresh token pair with their expiry instants.
 */
package norlevex

import java.time.Instant

data class Token(
    val accessToken: String,
    val accessExpiresIn: Instant,
    val refreshToken: String,
    val refreshExpiresIn: Instant
)
