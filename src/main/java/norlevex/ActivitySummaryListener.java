/*
 * Declares a member-less interface; any class can implement it freely.
 */
package norlevex;

public interface ActivitySummaryListener {
}
