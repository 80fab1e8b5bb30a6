/*
 * Declares an interface without methods, so implementing it requires nothing.
 */
package norlevex;

public interface KurokosBasketball {
}
