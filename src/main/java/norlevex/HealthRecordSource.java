/*
 * Declares the webhook sender's user hook that HealthSyncManager implements.
 */
package norlevex;

public interface HealthRecordSource {
    void notifyUserDeleted(String userID);
}
