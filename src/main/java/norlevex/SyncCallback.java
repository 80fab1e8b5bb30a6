/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package norlevex;

public interface SyncCallback {
}
