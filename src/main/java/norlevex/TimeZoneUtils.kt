/*
 * Builds UserTimeZone values from the system zone and parses them back from a string joined with a
 * pipe.
 */
package norlevex

import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

object TimeZoneUtils {
  fun currentZoneInfo(): UserTimeZone {
        val zone = ZoneId.systemDefault()
        val offset = Instant.now(Clock.system(zone)).let { zone.rules.getOffset(it) }
        // UTC prints as Z, which becomes 00:00. Other offsets drop the plus sign, so +05:30
        // becomes 05:30, while -03:00 keeps its minus.
        val abbreviation = if (offset == ZoneOffset.UTC) {
            offset.toString().replace("Z", "00:00")
        } else {
            offset.toString().replace("+", "")
        }
        return UserTimeZone(zone.toString(), abbreviation)
    }

    fun parseZoneInfo(value: String): UserTimeZone? {
        val components = value.split("|")
        // Exactly two parts are needed, so a|b|c, or a value with no pipe, returns null.
        return if (components.size == 2) {
            UserTimeZone(components[0], components[1])
        } else {
            null
        }
    }
}
