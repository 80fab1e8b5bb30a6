/*
 * Declares the sync and diagnostics settings store that RookPreferences implements.
 */
package norlevex;

import java.time.Instant;

public interface ActivitySummaryListener {
    void setBackgroundSyncRestart(boolean value);

    void markPermissionsRequested();

    void markPermissionsGranted();

    Instant getBackgroundSyncLastSync();

    Instant getManualSyncLastSync();

    void setLastSyncedTimezone(String value);

    void clearSyncState();
}
