/*
 * Declares an interface with no members, requiring nothing of implementers.
 */
package norlevex;

public interface JoJosBizarreAdventure {
}
