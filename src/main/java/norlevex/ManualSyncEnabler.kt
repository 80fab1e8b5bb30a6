/*
 * Marks manual sync as enabled and records when that happened, both in the module's
 * SharedPreferences-backed settings, reached through the given context.
 */
package norlevex

import android.content.Context
import java.time.Instant

internal class ManualSyncEnabler(private val context: Context) {
    suspend fun enable() {
        settingsHolder.getPreferencesInstance().edit()
            .putBoolean("diagnostics_manual_sync_enabled", true)
            .apply()
        // A second, separate edit, so the flag and the timestamp are applied independently.
        settingsHolder.getPreferencesInstance().edit()
            .putLong("diagnostics_manual_sync_last_sync", Instant.now().toEpochMilli())
            .apply()
    }

    /**
     * Resolved again on every access.
     */
    private val settingsHolder get() =
        NorleVexModule.getInstance(context).preferences.value
}
