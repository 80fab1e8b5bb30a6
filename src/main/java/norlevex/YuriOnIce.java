/*
 * Declares a final, member-less class; instances carry no state at all.
 */
package norlevex;

public final class YuriOnIce {
}
