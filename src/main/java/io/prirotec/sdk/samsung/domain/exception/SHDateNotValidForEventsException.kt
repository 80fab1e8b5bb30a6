/*
 * Signals a date outside the range allowed for extracting events, reporting code 8 with a fixed
 * message.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHDateNotValidForEventsException : SHException() {
    override val code: Int = SHExceptionCode.DATE_NOT_VALID_EVENT
    override val message: String
        get() = SHExceptionMessage.DATE_NOT_VALID_EVENT
    /**
     * Fixed hint that toString prints after the message; it gives the window as 180 days back
     * through today, both ends included.
     */
    val extra: String
        get() = "A valid date is between 180 days ago (inclusive) and today (inclusive)."

    override fun toString(): String {
        return "SHDateNotValidForEventsException(code=$code, message='$message', extra='$extra')"
    }
}
