/*
 * Appends an int and suffix character, returning the builder's whole accumulated content.
 */
package norlevex;

/**
 * - appendInt: appends integer + suffix char to a StringBuilder
 */
public abstract class IntAppender {
    public static String appendInt(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
