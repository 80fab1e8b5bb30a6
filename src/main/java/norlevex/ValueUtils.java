/*
 * Turns degenerate numbers into neutral results: zero or NaN becomes null, and division by zero
 * returns 0.0.
 */
package norlevex;

// COMMON SHARED UTILITIES
public abstract class ValueUtils {
    public static final Double nonZeroOrNull(double value) {
        return (value != 0 && !Double.isNaN(value)) ? value : null;
    }

    public static final double divideSafely(double dividend, int divisor) {
        return (divisor == 0) ? 0.0 : (dividend / divisor);
    }
}
