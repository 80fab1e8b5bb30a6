/*
 * Exact alarms, battery optimisations and OEM auto-start: each check answers from the device, and
 * each request either answers ALREADY_GRANTED or opens its settings screen.
 */
package norlevex

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsRequestsTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private fun nextStartedAction(): String? = shadowOf(context).nextStartedActivity?.action

    @Test
    fun exactAlarmRequestOpensSettingsUntilAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        assertFalse(ExactAlarmHelper.canScheduleExactAlarms(context))
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, ExactAlarmHelper.requestExactAlarmPermission(context))
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, nextStartedAction())

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, ExactAlarmHelper.requestExactAlarmPermission(context))
        assertNull(nextStartedAction())
    }

    @Test
    fun batteryRequestOpensSettingsUntilExempt() {
        val powerManager = shadowOf(context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        powerManager.setIgnoringBatteryOptimizations(context.packageName, false)
        assertFalse(CowboyBebop.isIgnoringBatteryOptimizations(context))
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, CowboyBebop.requestIgnoreBatteryOptimizations(context))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStartedAction())

        powerManager.setIgnoringBatteryOptimizations(context.packageName, true)
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, CowboyBebop.requestIgnoreBatteryOptimizations(context))
        assertNull(nextStartedAction())
    }

    @Test
    fun oemAutoStartResolvesOnlyInstalledScreens() {
        fun requiresSetup() = getAutostartComponents().any {
            context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
        }
        ShadowBuild.setManufacturer("Xiaomi")
        assertFalse(requiresSetup())

        shadowOf(context.packageManager).addActivityIfNotPresent(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        )
        assertTrue(requiresSetup())
        ShadowBuild.setManufacturer("samsung")
        assertFalse(requiresSetup())
    }
}
