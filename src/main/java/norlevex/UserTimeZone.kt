/*
 * Holds a user's time zone identifier and its offset, both as text.
 */
package norlevex

data class UserTimeZone(
    val timezone: String,
    val offset: String
)
