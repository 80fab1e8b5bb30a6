/*
 * Holds a token's header and payload strings as a value with data-class equality.
 */
package norlevex

data class JsonWebToken(
    val header: String,
    val payload: String,
)
