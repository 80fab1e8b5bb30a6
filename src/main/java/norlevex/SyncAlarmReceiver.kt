/*
 * Receives the exact alarm that AlarmScheduler sets twelve hours ahead. Like the watchdog, it checks
 * whether the periodic background sync is still scheduled and schedules it again when it is not,
 * which also sets the next alarm; when the sync is still scheduled it only sets the next alarm.
 */
package norlevex

import android.content.Context
import android.content.Intent
import timber.log.Timber

class SyncAlarmReceiver : BaseSyncReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive until the check, which suspends, has finished.
        val pendingResult = goAsync()
        IoScopeHolder.launchBlock {
            try {
                // A failed check is treated as "not scheduled", as in the watchdog.
                val isSyncRunning = BackgroundSyncManager.isSyncRunning(context).getOrDefault(false)
                if (isSyncRunning) {
                    AlarmScheduler.scheduleAlarm(context)
                } else {
                    Timber.i("BackgroundSync is not scheduled, scheduling...")
                    BackgroundSyncManager.scheduleSync(
                        context,
                        enableLogs = SyncFlags.logsEnabled,
                        replaceExisting = false,
                    )
                }
            } finally {
                pendingResult.finish()
            }
        }
    }
}
