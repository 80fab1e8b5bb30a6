/*
 * Parses ISO-8601 date text into a LocalDate, and malformed text throws DateTimeParseException.
 */
package norlevex

import java.time.LocalDate

fun String.parseLocalDate(): LocalDate {
    return LocalDate.parse(this)
}
