/*
 * Declares an empty interface; any class may implement it freely.
 */
package norlevex;

public interface SleepApneaListener {
}
