/*
 * Holds one shared Kotlin Regex that matches a literal dot character.
 */
package norlevex;

import kotlin.text.Regex;

public abstract class DotPatternHolder {
    public static final Regex DOT_REGEX = new Regex("\\.");
}
