/*
 * Folds a string's hash into a running hash as (hash + start) × multiplier.
 */
package norlevex;

public abstract class StringHashCombiner {
    public static int combineStringHash(String value, int start, int multiplier) {
        return (value.hashCode() + start) * multiplier;
    }
}
