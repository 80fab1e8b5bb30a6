/*
 * Declares a final class with no members, usable only as a type.
 */
package norlevex;

public final class YourLieInApril {
}
