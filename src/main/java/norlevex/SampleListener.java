/*
 * Declares an interface with no methods; implementing it requires nothing.
 */
package norlevex;

public interface SampleListener {
}
