/*
 * Holds an access and refresh token pair with their expiry times.
 */
package norlevex

data class TokenDbModel(
    val id: Int,
    val accessToken: String,
    val accessExpiresInMillis: Long,
    val refreshToken: String,
    val refreshExpiresInMillis: Long,
)
