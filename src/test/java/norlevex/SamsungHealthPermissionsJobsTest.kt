/*
 * Availability and the read/write permission jobs over the Samsung Health stand-in: checks answer
 * from its granted set, requests open the permission activities (or answer ALREADY_GRANTED), and
 * the activities ask the stand-in, mark the diagnostics flags and broadcast what was granted.
 */
package norlevex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.backend.BackendStandIn
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus.ALREADY_GRANTED
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus.REQUEST_SENT
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private val backend = BackendStandIn("client-1", "secret-1")
    private val nutritionWrite = Permission.of(DataTypes.NUTRITION, AccessType.WRITE)
    private val steps = SamsungHealthPermission.STEPS
    private val sleep = SamsungHealthPermission.SLEEP

    @Before
    fun setUp() {
        store.clear()
        NorleVexModule.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        backend.start()
    }

    @After
    fun tearDown() {
        RookSecretsDatabase.instance?.close()
        RookRegistryDatabase.instance?.close()
        backend.stop()
    }

    /** Runs the activity a request started and returns the GRANTED / PARTIALLY_GRANTED extras it broadcast. */
    private fun runStartedActivity(action: String): List<Boolean> {
        val started = shadowOf(context).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val broadcast = shadowOf(context).broadcastIntents.last { it.action == "io.prirotec.samsung.intent.action.$action" }
        return listOf("GRANTED", "PARTIALLY_GRANTED")
            .map { broadcast.getBooleanExtra("io.prirotec.samsung.intent.extra.${action}_$it", false) }
    }

    /** Waits for what the jobs do on their own scopes. */
    private fun awaitTrue(what: String, check: suspend () -> Boolean) {
        repeat(100) { if (runBlocking { check() }) return else Thread.sleep(50) }
        throw AssertionError("$what did not happen; backend saw ${backend.report()}")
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
    fun readChecksAnswerAllOrPartiallyAndEmptyMeansEveryPermission() = runBlocking {
        val asked = setOf(steps, sleep)
        store.grantedPermissions += steps.toPermission()
        assertEquals(false, PermissionRequests.checkAllGranted(context, asked).getOrThrow())
        assertEquals(true, PermissionRequests.hasRevokedPermissions(context, asked).getOrThrow())
        store.grantedPermissions += sleep.toPermission()
        assertEquals(true, PermissionRequests.checkAllGranted(context, asked).getOrThrow())
        assertEquals(false, PermissionRequests.checkAllGranted(context, emptySet()).getOrThrow())

        val every = SamsungHealthPermission.entries.map { it.toPermission() }.toSet()
        assertEquals(SamsungHealthPermission.entries.size, every.size)
        store.grantedPermissions.clear()
        assertEquals(false, PermissionRequests.hasRevokedPermissions(context, emptySet()).getOrThrow())
        store.grantedPermissions += every
        assertEquals(true, PermissionRequests.checkAllGranted(context, emptySet()).getOrThrow())

        store.unavailableCode = 3002
        assertTrue(PermissionRequests.checkAllGranted(context, asked).exceptionOrNull() is SamsungHealthDisabledException)
    }

    @Test
    fun writeChecksAnswerFromTheGrantedSet() = runBlocking {
        assertEquals(false, SamsungHealthPermissions.hasAllWritePermissions(context, emptySet()).getOrThrow())
        assertEquals(false, SamsungHealthPermissions.hasAnyWritePermission(context, emptySet()).getOrThrow())
        store.grantedPermissions += nutritionWrite
        assertEquals(true, SamsungHealthPermissions.hasAllWritePermissions(context, emptySet()).getOrThrow())
        assertEquals(true, SamsungHealthPermissions.hasAnyWritePermission(context, emptySet()).getOrThrow())
    }

    @Test
    fun readRequestRunsItsStartUpStepsAndTheActivityBroadcastsAPartialGrant() = runBlocking {
        val configuration = SHConfiguration("client-1", "secret-1", SHEnvironment.SANDBOX)
        val module = NorleVexModule.getInstance(context)
        module.secretsDatabaseHolder.value.saveConfiguration(configuration)
        assertTrue(SessionLoader.loadSpyFamilySession(context).initialize(configuration).isSuccess)
        assertTrue(SessionLoader.loadUserIdUpdater(context)("user-1").isSuccess)
        store.declinedPermissions += sleep.toPermission()

        assertEquals(REQUEST_SENT, PermissionRequests.requestPermissions(context, setOf(steps, sleep)).getOrThrow())
        assertEquals(listOf(false, true), runStartedActivity("SAMSUNG_HEALTH_PERMISSIONS"))
        assertEquals(setOf(steps.toPermission()), store.grantedPermissions)
        val flags = module.sdkClient.value.getPreferencesInstance()
        awaitTrue("diagnostics flags") {
            flags.getBoolean("diagnostics_permissions_requested", false) &&
                flags.getBoolean("diagnostics_permissions_granted", false)
        }
        awaitTrue("request log") {
            module.remoteLoggerValue.getOrCompute().remoteLogDao.getAllLogs()
                .any { it.infoExtra == "Attempt to request SAMSUNG_HEALTH_READ permissions" }
        }
        awaitTrue("read pop-up webhook and status on") {
            synchronized(backend) {
                backend.received["api/v1/send_notification"].orEmpty()
                    .any { (it as Map<*, *>)["message"] == "SDK launched read permission request pop-up" } &&
                    backend.received["api/v1/user_id/user-1/change-status"].orEmpty()
                        .any { (it as Map<*, *>)["status"] == true }
            }
        }

        assertEquals(ALREADY_GRANTED, PermissionRequests.requestPermissions(context, setOf(steps)).getOrThrow())
    }

    @Test
    fun writeRequestOpensTheActivityUntilGranted() = runBlocking {
        store.declinedPermissions += nutritionWrite
        assertEquals(REQUEST_SENT, SamsungHealthPermissions.requestWritePermissions(context, emptySet()).getOrThrow())
        assertEquals(listOf(false, false), runStartedActivity("SAMSUNG_HEALTH_WRITE_PERMISSIONS"))

        store.declinedPermissions.clear()
        assertEquals(REQUEST_SENT, SamsungHealthPermissions.requestWritePermissions(context, emptySet()).getOrThrow())
        assertEquals(listOf(true, true), runStartedActivity("SAMSUNG_HEALTH_WRITE_PERMISSIONS"))
        assertEquals(ALREADY_GRANTED, SamsungHealthPermissions.requestWritePermissions(context, emptySet()).getOrThrow())
    }
}
