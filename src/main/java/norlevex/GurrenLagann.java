/*
 * Declares a member-less interface that imposes nothing on its implementers.
 */
package norlevex;

public interface GurrenLagann {
}
