/*
 * Holds optional client UUID, user ID and environment for logging.
 */
package norlevex

internal data class LogPII(
    val clientUUID: String?,
    val userID: String?,
    val environment: String?,
)
