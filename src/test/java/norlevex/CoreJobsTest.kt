/*
 * The core jobs run from NorleVex(context) as a host app calls them, against the backend stand-in:
 * initRook, getUserID / updateUserID, syncUserTimeZone, changeSamsungHealthStatus,
 * deleteUserFromRook, deInitRook, getDiagnosticState, enableLocalLogs, and the remote log upload.
 */
package norlevex

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.backend.BackendStandIn
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHDiagnosticStatePermissions
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn(CLIENT_UUID, SECRET)
    private val configuration = SHConfiguration(CLIENT_UUID, SECRET, SHEnvironment.SANDBOX)
    private val norleVex = NorleVex(context)

    @Before
    fun setUp() {
        // Each test is a fresh process: the process-wide singletons, WorkManager's among them, start over.
        NorleVexModule.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        backend.start()
    }

    @After
    fun tearDown() {
        RookSecretsDatabase.instance?.close()
        RookRegistryDatabase.instance?.close()
        backend.stop()
    }

    private val store get() = NorleVexModule.getInstance(context).secretsDatabaseHolder.value

    private suspend fun initRookAndUser() {
        norleVex.initRook(configuration).getOrThrow()
        norleVex.updateUserID("user-1").getOrThrow()
    }

    private fun bodies(path: String): List<Map<*, *>> =
        synchronized(backend) { backend.received[path].orEmpty().map { it as Map<*, *> } }

    /** Waits for the webhooks that the jobs send from their own scopes. */
    private fun awaitWebhook(action: String): Map<*, *> {
        repeat(100) {
            bodies("api/v1/send_notification").firstOrNull { it["action"] == action }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $action webhook in ${backend.report()}")
    }

    @Test
    fun initRookStoresTheConfigurationAndGetsAToken() = runBlocking {
        assertTrue(norleVex.initRook(configuration).isSuccess)
        assertEquals(configuration, store.getConfiguration())
        assertTrue(store.getToken() != null)
        assertEquals(listOf("GET v2/auth -> 200"), backend.requests)
    }

    @Test
    fun updateUserIdCreatesTheUserAndGetUserIdReturnsIt() = runBlocking {
        norleVex.initRook(configuration)
        assertNull(norleVex.getUserID())
        assertTrue(norleVex.updateUserID(" user-1 ").isSuccess)
        assertEquals("user-1", norleVex.getUserID())
        assertEquals("user-1", bodies("api/v1/create-user").single()["user_id"])
        assertEquals("user-1", awaitWebhook("user_created")["user_id"])
    }

    @Test
    fun syncUserTimeZonePostsThisZone() = runBlocking {
        initRookAndUser()
        assertTrue(norleVex.syncUserTimeZone().isSuccess)
        val body = bodies("api/v1/timeZone").last()
        assertEquals(ZoneId.systemDefault().toString(), body["timeZone"])
        assertEquals(CLIENT_UUID, body["client_uuid"])
    }

    @Test
    fun changeSamsungHealthStatusPatchesTheStatus() = runBlocking {
        initRookAndUser()
        assertTrue(norleVex.changeSamsungHealthStatus(false).isSuccess)
        assertEquals(false, bodies("api/v1/user_id/user-1/change-status").last()["status"])
    }

    @Test
    fun deleteUserFromRookRevokesSendsUserDeletedAndCancelsBackgroundWork() = runBlocking {
        initRookAndUser()
        norleVex.schedule(enableLogs = false)
        assertTrue(norleVex.isScheduled().getOrThrow())
        assertTrue(norleVex.deleteUserFromRook().isSuccess)
        assertEquals(1, bodies("api/v1/user_id/user-1/data_sources/revoke_auth").size)
        assertEquals("user-1", awaitWebhook("user_deleted")["user_id"])
        assertNull(norleVex.getUserID())
        assertFalse(norleVex.isScheduled().getOrThrow())
    }

    @Test
    fun deInitRookClearsConfigurationAndToken() = runBlocking {
        norleVex.initRook(configuration)
        assertTrue(norleVex.deInitRook().isSuccess)
        assertNull(store.getConfiguration())
        assertNull(store.getToken())
    }

    @Test
    fun getDiagnosticStateReportsFromTheStoredState() = runBlocking {
        initRookAndUser()
        NorleVexModule.getInstance(context).sdkClient.value.markPermissionsRequested()
        val state = norleVex.getDiagnosticState().getOrThrow()
        assertTrue(state.isConfigured)
        assertTrue(state.userIdentified)
        assertEquals(SHDiagnosticStatePermissions.REQUESTED, state.permissions)
        assertFalse(state.backgroundSync.enabled)
    }

    @Test
    fun enableLocalLogsTurnsLogsOnAndPlantsOneTree() {
        Timber.uprootAll()
        SyncFlags.isEnabled = false
        norleVex.enableLocalLogs()
        norleVex.enableLocalLogs()
        assertTrue(SyncFlags.isEnabled)
        assertEquals(1, Timber.treeCount)
    }

    @Test
    fun remoteLogsAreStoredThenUploadedToTheLogsHostAndDropped() = runBlocking {
        initRookAndUser()
        val module = NorleVexModule.getInstance(context)
        val logs = module.registryDatabaseLazy.value.remoteLogDao()
        val manager = module.remoteLoggerValue.getOrCompute()
        manager.recordSyncFailure(LocalDate.of(2024, 5, 1), HealthEventType.STEPS_EVENT, IllegalStateException("boom"))
        var waited = 0
        while (logs.countLogs() == 0 && waited++ < 100) Thread.sleep(50)
        manager.uploadPendingLogs()
        val sent = (bodies("sdk-batch-logs/").last()["logs"] as List<*>).last() as Map<*, *>
        assertEquals("user-1", sent["user_id"])
        assertEquals("extraction", (sent["log_info"] as Map<*, *>)["action"])
        assertEquals(0, logs.countLogs())
    }

    companion object {
        const val CLIENT_UUID = "9f1c0c8e-client"
        const val SECRET = "s3cret"
    }
}
