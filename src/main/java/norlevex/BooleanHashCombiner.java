/*
 * Folds a boolean's hash into a running hash as (hash + start) × multiplier.
 */
package norlevex;

public abstract class BooleanHashCombiner {
    public static int combineBooleanHash(boolean value, int start, int multiplier) {
        return (Boolean.hashCode(value) + start) * multiplier;
    }
}
