/*
 * Declares an interface with no members; implementing it imposes no obligations.
 */
package norlevex;

public interface DrStone {
}
