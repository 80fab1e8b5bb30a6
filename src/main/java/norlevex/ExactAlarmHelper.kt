/*
 * Checks whether the app may schedule exact alarms and, when it may not, opens the system screen
 * where the user allows them. Before API 31 exact alarms need no permission.
 */
package norlevex

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus

internal object ExactAlarmHelper {

    fun canScheduleExactAlarms(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }

    // REQUEST_SENT only says the screen was opened, not what the user chose there.
    fun requestExactAlarmPermission(context: Context): SHRequestPermissionsStatus {
        if (canScheduleExactAlarms(context)) return SHRequestPermissionsStatus.ALREADY_GRANTED
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return SHRequestPermissionsStatus.REQUEST_SENT
    }
}
