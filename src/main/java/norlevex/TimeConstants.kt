/*
 * Shares a fixed twenty-four-hour Duration for day-length calculations.
 */
package norlevex

import java.time.Duration

object TimeConstants {
    val ONE_DAY: Duration = Duration.ofHours(24)
}
