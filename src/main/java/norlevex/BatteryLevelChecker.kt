/*
 * Starts a low-battery task when the device's battery charge is 20 percent or lower. Any error
 * while reading the level is dropped, except cancellation.
 */
package norlevex

import android.content.Context
import android.os.BatteryManager
import java.util.concurrent.CancellationException

/** Launches [LowBatteryTask] when the battery level is at or below 20%. */
internal object BatteryLevelChecker {
    fun launchIfBatteryLow(context: Context) {
        try {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            // BATTERY_PROPERTY_CAPACITY is a percentage, so 20 means a charge of 20 percent. A
            // reading of exactly 20 still starts the task.
            if (level <= 20) launchBlock {
                CapacitySyncLauncher(NorleVexModule.getInstance(context).remoteLoggerValue.getOrCompute()).launch()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled caller stops. Any other failure silently
            // skips the check.
            if (e is CancellationException) throw e
        }
    }
}
