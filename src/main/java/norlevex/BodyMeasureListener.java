/*
 * Declares an interface with no methods; implementing it needs nothing.
 */
package norlevex;

public interface BodyMeasureListener {
}
