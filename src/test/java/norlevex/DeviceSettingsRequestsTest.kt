/*
 * Exact alarms, battery optimisations and OEM auto-start, from NorleVex(context) as a host app calls
 * them: each check answers from the device, and each request either answers ALREADY_GRANTED or opens
 * its settings screen.
 */
package norlevex

import android.content.ComponentName
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsRequestsTest {

    @get:Rule val host = HostApp()
    private val context = host.context
    private val norleVex = host.norleVex

    private fun nextStarted() = shadowOf(context).nextStartedActivity
    private fun nextStartedAction(): String? = nextStarted()?.action

    /**
     * With exact alarms refused, the check answers false and the request opens the exact-alarm
     * settings screen; once they are allowed, the request answers ALREADY_GRANTED and starts
     * nothing.
     */
    @Test
    fun exactAlarmRequestOpensSettingsUntilAllowed() {
        // ShadowAlarmManager.setCanScheduleExactAlarms is static and sets what
        // AlarmManager.canScheduleExactAlarms returns, so the SDK reads false here without a real
        // device.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        assertFalse(norleVex.checkExactAlarmPermissions())
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, norleVex.requestExactAlarmPermissions())
        // nextStartedActivity removes the intent it returns, so this call also clears the queue
        // for the null check at the end of the test.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, nextStartedAction())

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, norleVex.requestExactAlarmPermissions())
        assertNull(nextStartedAction())
    }

    @Test
    fun batteryRequestOpensSettingsUntilExempt() {
        // The PowerManager shadow keeps an ignoring-optimisations flag per package name, and the
        // SDK is expected to ask about context.packageName, so this is the key set here.
        val powerManager = shadowOf(context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        powerManager.setIgnoringBatteryOptimizations(context.packageName, false)
        assertFalse(norleVex.checkBatteryOptimizationsDisabled())
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, norleVex.requestDisableBatteryOptimizations())
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStartedAction())

        powerManager.setIgnoringBatteryOptimizations(context.packageName, true)
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, norleVex.requestDisableBatteryOptimizations())
        assertNull(nextStartedAction())
    }

    @Test
    fun oemAutoStartOpensOnlyAnInstalledScreen() {
        // This is the component the SDK is expected to launch for this manufacturer; it is first
        // left out of the package manager and then added.
        val screen = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        ShadowBuild.setManufacturer("Xiaomi")
        // With the manufacturer set but the screen not resolvable, no setup is required, and
        // opening it answers ALREADY_GRANTED without starting anything.
        assertFalse(norleVex.requiresOemAutoStartSetup())
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, norleVex.openOemAutoStartSetup().getOrThrow())
        assertNull(nextStarted())

        // Once the activity is registered, the package manager can resolve it, so setup becomes
        // required and the open call starts exactly this component.
        shadowOf(context.packageManager).addActivityIfNotPresent(screen)
        assertTrue(norleVex.requiresOemAutoStartSetup())
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, norleVex.openOemAutoStartSetup().getOrThrow())
        assertEquals(screen, nextStarted()?.component)
        // With the activity still installed, changing the manufacturer turns the requirement off,
        // so the check depends on the manufacturer as well as on the screen being present.
        ShadowBuild.setManufacturer("samsung")
        assertFalse(norleVex.requiresOemAutoStartSetup())
    }
}
