/*
 * Shared one-hour and one-second constants; Duration instances are immutable, so callers can reuse
 * them freely.
 */
package norlevex;

import java.time.Duration;

public abstract class Durations
{
	public static final  Duration  oneHour    = Duration.ofHours(1L)
		, oneSecond = Duration.ofSeconds(1L);
}
