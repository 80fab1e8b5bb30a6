/*
 * Checks whether the app is exempt from battery optimisations and, when it is not, opens the
 * system dialog that asks the user to exempt it.
 */
package norlevex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus

internal object BatteryOptimizations {

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    // REQUEST_SENT only says the dialog was opened, not what the user chose there.
    fun requestIgnoreBatteryOptimizations(context: Context): SHRequestPermissionsStatus {
        if (isIgnoringBatteryOptimizations(context)) return SHRequestPermissionsStatus.ALREADY_GRANTED
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return SHRequestPermissionsStatus.REQUEST_SENT
    }
}
