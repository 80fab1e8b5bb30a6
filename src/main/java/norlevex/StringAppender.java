/*
 * Appends a string and suffix character, returning the builder's full content.
 */
package norlevex;

public abstract class StringAppender {
    public static String appendString(StringBuilder sb, String value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
