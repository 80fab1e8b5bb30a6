/*
 * Declares an interface without methods, so any class may implement it.
 */
package norlevex;

public interface WaterIntakeListener {
}
