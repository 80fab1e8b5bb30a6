/*
 * Declares an empty interface, requiring no methods of implementers.
 */
package norlevex;

public interface ResultListener {
}
