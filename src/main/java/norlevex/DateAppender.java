/*
 * Joins a start string with the date's ISO-8601 text in a new builder.
 */
package norlevex;

import java.time.LocalDate;

public abstract class DateAppender {
    public static String appendDate(String start, LocalDate date) {
        return new StringBuilder(start).append(date).toString();
    }
}
