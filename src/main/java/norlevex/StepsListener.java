/*
 * Declares an empty interface, so implementers have no methods to write.
 */
package norlevex;

public interface StepsListener {
}
