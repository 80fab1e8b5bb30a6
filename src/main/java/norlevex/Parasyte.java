/*
 * Declares an interface with no methods, requiring nothing of implementers.
 */
package norlevex;

public interface Parasyte {
}
