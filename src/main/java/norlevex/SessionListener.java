/*
 * Declares a member-less interface; any class may implement it.
 */
package norlevex;

public interface SessionListener {
}
