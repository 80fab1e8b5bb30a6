/*
 * Holds one mutable static boolean flag, false until some code sets it.
 */
package norlevex;

public abstract class DevelopmentMode {
    public static boolean isEnabled;
}
