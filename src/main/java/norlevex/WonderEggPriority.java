/*
 * Declares an empty interface, so implementers need provide no methods.
 */
package norlevex;

public interface WonderEggPriority {
}
