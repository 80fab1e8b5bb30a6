/*
 * Declares an empty interface; implementing it needs no methods at all.
 */
package norlevex;

public interface Pokemon {
}
