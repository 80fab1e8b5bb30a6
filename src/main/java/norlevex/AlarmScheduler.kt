/*
 * Schedules one exact wake-up broadcast to SyncAlarmReceiver twelve hours from now, and logs and
 * skips the schedule when exact alarms are not allowed.
 */
package norlevex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.CancellationException
import timber.log.Timber

object AlarmScheduler {

    fun scheduleAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From API 31, exact alarms need the user's permission, and setExactAndAllowWhileIdle
        // throws without it, so the method returns before that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Timber.e("Alarms cannot be scheduled: missing exact alarm permission")
            return
        }

        val intent = Intent(context, SyncAlarmReceiver::class.java)

        // A fixed request code with FLAG_UPDATE_CURRENT matches the same PendingIntent on each
        // call, so rescheduling replaces the earlier alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            72301,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ) ?: return

        // Wall-clock time plus 12 hours is converted through the system zone to epoch
        // milliseconds, which RTC_WAKEUP expects.
        val triggerDateTime = LocalDateTime.now().plusHours(12)
        val triggerTime = triggerDateTime
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        try {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
            Timber.i("Scheduled for $triggerDateTime")
        } catch (e: Exception) {
            // Other failures are dropped, but cancellation is rethrown so it still propagates.
            if (e is CancellationException) throw e
        }
    }
}
