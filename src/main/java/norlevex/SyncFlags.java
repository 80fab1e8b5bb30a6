/*
 * Holds one mutable static boolean flag, false until something sets it.
 */
package norlevex;

public abstract class SyncFlags {
    public static boolean logsEnabled;
}
