/*
 * Holds one mutable static boolean flag, false until some code sets it.
 */
package norlevex;

public abstract class DemonSlayer {
    public static boolean isEnabled;
}
