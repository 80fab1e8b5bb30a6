/*
 * Persists sync and diagnostics state in a private SharedPreferences file as the
 * ActivitySummaryListener implementation. On construction, it wipes every stored value when the
 * stored preferences id differs from the current installation id, then records the new id. Writes
 * go through the androidx edit extension, which applies its changes asynchronously by default.
 */
package norlevex

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import java.time.Instant

class RookPreferences(context: Context) : ActivitySummaryListener {

    private val preferences = context.getSharedPreferences(
        "NorleVexPreferences",
        Context.MODE_PRIVATE
    )

    fun getPreferencesInstance(): SharedPreferences = preferences

    override fun setBackgroundSyncRestart(value: Boolean) {
        preferences.edit { putBoolean("BACKGROUND_SYNC_RESTART", value) }
    }

    override fun markPermissionsRequested() {
        preferences.edit { putBoolean("diagnostics_permissions_requested", true) }
    }

    override fun markPermissionsGranted() {
        preferences.edit { putBoolean("diagnostics_permissions_granted", true) }
    }

    /**
     * A stored 0 counts as never synced, so these getters return null when the key is absent or
     * holds 0. Otherwise the epoch milliseconds become an Instant.
     */
    override fun getBackgroundSyncLastSync(): Instant? =
        preferences.getLong("diagnostics_background_sync_last_sync", 0L).takeIf { it != 0L }?.let {
            Instant.ofEpochMilli(it)
        }

    override fun getManualSyncLastSync(): Instant? =
        preferences.getLong("diagnostics_manual_sync_last_sync", 0L).takeIf { it != 0L }?.let {
            Instant.ofEpochMilli(it)
        }

    override fun setLastSyncedTimezone(value: String) {
        preferences.edit { putString("last_synced_timezone", value) }
    }

    /**
     * Removes only the sync-related keys. The permission flags and the preferences id survive,
     * unlike the full clear done in init.
     */
    override fun clearSyncState() {
        preferences.edit {
            remove("BACKGROUND_SYNC_RESTART")
            remove("diagnostics_background_sync_last_sync")
            remove("diagnostics_manual_sync_enabled")
            remove("diagnostics_manual_sync_last_sync")
            remove("last_synced_timezone")
            remove("historic_days_last_fetch")
        }
    }

    init {
        // Wipe stored preferences when they belong to a different installation id
        val installationId = InstallationIds.getInstallationId(context)
        if (installationId.isSuccess) {
            val id = installationId.getOrThrow()
            // A missing id reads as "0", so a new file differs from any real id other than "0" and
            // gets cleared and stamped. If the installation id lookup fails, nothing is cleared.
            val currentPrefsId = preferences.getString("preferences_id", "0") ?: "0"
            if (currentPrefsId != id) {
                preferences.edit {
                    clear()
                    putString("preferences_id", id)
                }
            }
        }
    }
}
