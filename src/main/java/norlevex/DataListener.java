/*
 * Declares an interface with no members, so implementing it needs nothing.
 */
package norlevex;

public interface DataListener {
}
