/*
 * Availability and the read/write permission jobs over the Samsung Health stand-in: checks answer
 * from its granted set, requests open the permission activities, and the activities ask the
 * stand-in and broadcast what was granted.
 */
package norlevex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.client.permission.RequestWritePermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SamsungHealthPermissionsJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val store = HealthDataService.getStore(context)
    private val nutritionWrite = Permission.of(DataTypes.NUTRITION, AccessType.WRITE)

    @Before
    fun clearStandIn() = store.clear()

    /** Runs the activity a request started and returns the extras of the broadcast it sent. */
    private fun runActivity(started: Intent, action: String): List<Boolean> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val broadcast = shadowOf(context).broadcastIntents.last { it.action == "io.prirotec.samsung.intent.action.$action" }
        return listOf("GRANTED", "PARTIALLY_GRANTED")
            .map { broadcast.getBooleanExtra("io.prirotec.samsung.intent.extra.${action}_$it", false) }
    }

    @Test
    fun availabilityAnswersTheStandInStateAndMapsErrorCodes() = runBlocking {
        assertEquals(SamsungHealthAvailability.INSTALLED, context.getAvailability().getOrThrow())
        mapOf(
            3000 to SamsungHealthAvailability.NOT_INSTALLED,
            3001 to SamsungHealthAvailability.OUTDATED,
            3002 to SamsungHealthAvailability.DISABLED,
            3003 to SamsungHealthAvailability.NOT_READY,
        ).forEach { (code, availability) ->
            store.unavailableCode = code
            assertEquals(availability, context.getAvailability().getOrThrow())
        }
        store.unavailableCode = 2003
        assertTrue(context.getAvailability().exceptionOrNull() is SamsungHealthNotAllowedException)
    }

    @Test
    fun writeActivityRequestsFromTheStandInAndBroadcastsTheGrant() {
        val started = Intent(context, RequestWritePermissionsActivity::class.java)
            .putExtra("permissions", arrayOf("NUTRITION"))
        store.declinedPermissions += nutritionWrite
        assertEquals(listOf(false, false), runActivity(started, "SAMSUNG_HEALTH_WRITE_PERMISSIONS"))

        store.declinedPermissions.clear()
        assertEquals(listOf(true, true), runActivity(started, "SAMSUNG_HEALTH_WRITE_PERMISSIONS"))
        assertEquals(setOf(nutritionWrite), store.grantedPermissions)
    }
}
