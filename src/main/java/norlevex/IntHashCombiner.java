/*
 * Folds an int into a running hash as (value + start) × multiplier.
 */
package norlevex;

public abstract class IntHashCombiner {
    public static int combineIntHash(int value, int start, int multiplier) {
        return (Integer.hashCode(value) + start) * multiplier;
    }
}
