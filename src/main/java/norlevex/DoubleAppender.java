/*
 * Appends a double, then the suffix character, to the caller's builder and returns everything the
 * builder holds.
 */
package norlevex;

public abstract class DoubleAppender {

    /** Appends a double value followed by a suffix char and returns the builder's content. */
    public static String appendDouble(StringBuilder sb, double value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
