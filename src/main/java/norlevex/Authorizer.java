/*
 * Declares an interface with no members; implementing it requires nothing.
 */
package norlevex;

public interface Authorizer {
}
