/*
 * Declares a member-less abstract class; it can only be instantiated through subclasses.
 */
package norlevex;

public abstract class SteinsGate {
}
