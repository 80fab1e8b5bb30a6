/*
 * Availability and the read/write permission jobs, from NorleVex(context) as a host app calls them,
 * over the Samsung Health stand-in: checks answer from its granted set, requests open the permission activities (or answer ALREADY_GRANTED), and
 * the activities ask the stand-in, mark the diagnostics flags and broadcast what was granted.
 */
package norlevex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus.ALREADY_GRANTED
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus.REQUEST_SENT
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The opt-in lets the test call SDK members marked with ExperimentalNorleVexApi.
 */
@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class SamsungHealthPermissionsJobsTest {

    @get:Rule val host = HostApp()
    private val context = host.context
    private val store = host.health
    private val norleVex = host.norleVex
    /**
     * The nutrition write permission is declined in the write test, so the store's request grants
     * nothing writable.
     */
    private val nutritionWrite = Permission.of(DataTypes.NUTRITION, AccessType.WRITE)
    private val steps = SamsungHealthPermission.STEPS
    private val sleep = SamsungHealthPermission.SLEEP

    /**
     * Every request here needs initRook and updateUserID done first; the request test also expects
     * user-1 in the change-status path.
     */
    @Before
    fun setUp() = host.signIn()

    /** Runs the activity a request started and returns the GRANTED / PARTIALLY_GRANTED extras it broadcast. */
    private fun runStartedActivity(action: String): List<Boolean> {
        // This takes the intent the last request started; the !! fails the test if that intent
        // names no component.
        val started = shadowOf(context).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        // The activity is built with the started intent so that it gets the request's extras;
        // setup() takes it through create, start and resume.
        val activity = Robolectric.buildActivity(type, started).setup().get()
        // Idling the main looper runs the work the activity posted, after which it must have
        // finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // broadcastIntents keep every broadcast of the test, so last() takes the one from this
        // run; this matters in the write test, which runs the activity twice.
        val broadcast = shadowOf(context).broadcastIntents.last { it.action == "io.prirotec.samsung.intent.action.$action" }
        // The extra names are the action plus _GRANTED or _PARTIALLY_GRANTED, each read as false
        // when absent.
        return listOf("GRANTED", "PARTIALLY_GRANTED")
            .map { broadcast.getBooleanExtra("io.prirotec.samsung.intent.extra.${action}_$it", false) }
    }

    @Test
    fun availabilityAnswersTheStandInStateAndMapsErrorCodes() = runBlocking {
        // With no unavailable code set, the store reports Samsung Health as installed.
        assertEquals(SamsungHealthAvailability.INSTALLED, norleVex.checkSamsungHealthAvailability().getOrThrow())
        mapOf(
            3000 to SamsungHealthAvailability.NOT_INSTALLED,
            3001 to SamsungHealthAvailability.OUTDATED,
            3002 to SamsungHealthAvailability.DISABLED,
            3003 to SamsungHealthAvailability.NOT_READY,
        ).forEach { (code, availability) ->
            store.unavailableCode = code
            assertEquals(availability, norleVex.checkSamsungHealthAvailability().getOrThrow())
        }
        store.unavailableCode = 2003
        assertTrue(norleVex.checkSamsungHealthAvailability().exceptionOrNull() is SamsungHealthNotAllowedException)
    }

    @Test
    fun readChecksAnswerAllOrPartiallyAndEmptyMeansEveryPermission() = runBlocking {
        val asked = setOf(steps, sleep)
        // With only steps granted out of the two asked, the full check is false and the partial
        // check true.
        store.grantedPermissions += steps.toPermission()
        assertEquals(false, norleVex.checkSamsungHealthPermissions(asked).getOrThrow())
        assertEquals(true, norleVex.checkSamsungHealthPermissionsPartially(asked).getOrThrow())
        store.grantedPermissions += sleep.toPermission()
        assertEquals(true, norleVex.checkSamsungHealthPermissions(asked).getOrThrow())
        // An empty set stands for every permission, so steps and sleep alone do not satisfy it.
        assertEquals(false, norleVex.checkSamsungHealthPermissions(emptySet()).getOrThrow())

        val every = SamsungHealthPermission.entries.map { it.toPermission() }.toSet()
        // Each entry maps to a distinct permission, so granting the set every covers all of them.
        assertEquals(SamsungHealthPermission.entries.size, every.size)
        store.grantedPermissions.clear()
        // With nothing granted, even the partial check of every permission is false.
        assertEquals(false, norleVex.checkSamsungHealthPermissionsPartially(emptySet()).getOrThrow())
        store.grantedPermissions += every
        assertEquals(true, norleVex.checkSamsungHealthPermissions(emptySet()).getOrThrow())
    }

    @Test
    fun readRequestRunsItsStartUpStepsAndTheActivityBroadcastsAPartialGrant() = runBlocking {
        val module = NorleVexModule.getInstance(context)
        // Sleep is declined, so the store's request grants steps only, which gives GRANTED false
        // and PARTIALLY_GRANTED true.
        store.declinedPermissions += sleep.toPermission()

        assertEquals(REQUEST_SENT, norleVex.requestSamsungHealthPermissions(setOf(steps, sleep)).getOrThrow())
        assertEquals(listOf(false, true), runStartedActivity("SAMSUNG_HEALTH_PERMISSIONS"))
        // The granted set is exactly steps; sleep was neither granted nor kept from earlier.
        assertEquals(setOf(steps.toPermission()), store.grantedPermissions)
        val flags = module.preferences.value.getPreferencesInstance()
        // The flags are written off the test thread, so await polls up to 1000 times, 10 ms apart
        // (about 10 s), idling the main looper between tries.
        host.await("diagnostics flags") {
            flags.getBoolean("diagnostics_permissions_requested", false) &&
                flags.getBoolean("diagnostics_permissions_granted", false)
        }
        host.await("request log") {
            module.remoteLoggerValue.getOrCompute().remoteLogDao.getAllLogs()
                .any { it.infoExtra == "Attempt to request SAMSUNG_HEALTH_READ permissions" }
        }
        // Both the pop-up notification and the status change for user-1 must have reached the
        // backend.
        host.await("read pop-up webhook and status on") {
            host.received("api/v1/send_notification").any { it["message"] == "SDK launched read permission request pop-up" } &&
                host.received("api/v1/user_id/user-1/change-status").any { it["status"] == true }
        }

        // Steps are now granted, so a request for them alone answers ALREADY_GRANTED.
        assertEquals(ALREADY_GRANTED, norleVex.requestSamsungHealthPermissions(setOf(steps)).getOrThrow())
    }

    @Test
    fun writeChecksAnswerFromTheGrantedSetAndTheRequestOpensTheActivityUntilGranted() = runBlocking {
        // Both write checks use an empty set, which means every write permission.
        suspend fun checks() = listOf(norleVex.checkSamsungHealthWritePermissions(emptySet()), norleVex.checkSamsungHealthWritePermissionsPartially(emptySet()))
            .map { it.getOrThrow() }
        store.declinedPermissions += nutritionWrite
        assertEquals(REQUEST_SENT, norleVex.requestSamsungHealthWritePermissions(emptySet()).getOrThrow())
        // With nutrition write declined, the activity broadcasts neither a full nor a partial
        // grant, and both checks then stay false.
        assertEquals(listOf(false, false), runStartedActivity("SAMSUNG_HEALTH_WRITE_PERMISSIONS"))
        assertEquals(listOf(false, false), checks())
        host.await("write request log") {
            NorleVexModule.getInstance(context).remoteLoggerValue.getOrCompute().remoteLogDao.getAllLogs()
                .any { it.infoExtra == "Attempt to request SAMSUNG_HEALTH_WRITE permissions" }
        }

        // With no declines left, the second request grants the permissions, so the activity
        // broadcasts a full grant and the checks turn true.
        store.declinedPermissions.clear()
        assertEquals(REQUEST_SENT, norleVex.requestSamsungHealthWritePermissions(emptySet()).getOrThrow())
        assertEquals(listOf(true, true), runStartedActivity("SAMSUNG_HEALTH_WRITE_PERMISSIONS"))
        assertEquals(listOf(true, true), checks())
        // Once everything is granted, a further request answers ALREADY_GRANTED.
        assertEquals(ALREADY_GRANTED, norleVex.requestSamsungHealthWritePermissions(emptySet()).getOrThrow())
    }
}
