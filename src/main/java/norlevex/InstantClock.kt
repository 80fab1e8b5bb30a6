/*
 * Wraps Instant.now() so callers read the current instant through one object.
 */
package norlevex

import java.time.Instant

object InstantClock {
    fun now(): Instant {
        return Instant.now()
    }
}
