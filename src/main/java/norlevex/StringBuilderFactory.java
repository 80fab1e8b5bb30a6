/*
 * Copies a base string through a builder presized to the given capacity and returns its text.
 */
package norlevex;

/**
 * Builds a string from a StringBuilder created with the given initial capacity.
 */
public abstract class StringBuilderFactory {
    public static String createString(int capacity, String base) {
        // Capacity only presizes storage; a negative value makes this constructor throw.
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(base);
        return builder.toString();
    }
}
