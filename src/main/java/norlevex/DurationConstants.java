/*
 * Holds one shared, immutable seven-day Period, counted in days only.
 */
package norlevex;

import java.time.Period;

public abstract class DurationConstants {
    public static final Period SEVEN_DAYS = Period.ofDays(7);
}
