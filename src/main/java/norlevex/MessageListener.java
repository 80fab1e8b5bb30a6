/*
 * Declares one callback, onMessage, receiving a single String per call.
 */
package norlevex;

public interface MessageListener {
    void onMessage(String message);
}
