/*
 * The core jobs run from NorleVex(context) as a host app calls them, against the backend stand-in:
 * initRook, getUserID / updateUserID, syncUserTimeZone, changeSamsungHealthStatus,
 * deleteUserFromRook, deInitRook, getDiagnosticState, enableLocalLogs, and the remote log upload;
 * the webhooks ride along with updateUserID and deleteUserFromRook.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHDiagnosticStatePermissions
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * Each test gets a fresh HostApp from the rule, which supplies the context, the configuration, the
 * Samsung Health data and the record of backend requests that the assertions read.
 */
@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    @get:Rule val host = HostApp()
    private val norleVex = host.norleVex
    /**
     * module and store are getters, not stored values, so each read resolves the module singleton
     * and its secrets database at that moment and sees what the jobs have just written.
     */
    private val module get() = NorleVexModule.getInstance(host.context)
    private val store get() = module.secretsDatabaseHolder.value

    /** Waits for the webhooks that the jobs send from their own scopes. */
    private fun awaitWebhook(action: String): Map<*, *> {
        // Polling is needed because a job's Result can come back before its webhook body is
        // recorded, so a single read could find nothing and fail at random.
        host.await("$action webhook") { host.received("api/v1/send_notification").any { it["action"] == action } }
        // first means that when an action is sent more than once, only the earliest body is
        // checked.
        return host.received("api/v1/send_notification").first { it["action"] == action }
    }

    @Test
    fun initRookStoresTheConfigurationAndGetsAToken() = runBlocking {
        assertTrue(norleVex.initRook(host.configuration).isSuccess)
        assertEquals(host.configuration, store.getConfiguration())
        assertTrue(store.getToken() != null)
        // The exact list pins that initialization makes one backend call, the auth request, and
        // nothing else.
        assertEquals(listOf("GET v2/auth -> 200"), host.backend.requests)
    }

    @Test
    fun updateUserIdCreatesTheUserAndGetUserIdReturnsIt() = runBlocking {
        norleVex.initRook(host.configuration)
        // Before updateUserID no user is stored, so getUserID answers null rather than a failure.
        assertNull(norleVex.getUserID())
        // The padded ID comes back as "user-1" in storage, in the create-user body and in the
        // webhook, so the ID is trimmed before it is stored or sent.
        assertTrue(norleVex.updateUserID(" user-1 ").isSuccess)
        assertEquals("user-1", norleVex.getUserID())
        assertEquals("user-1", host.received("api/v1/create-user").single()["user_id"])
        assertEquals("user-1", awaitWebhook("user_created")["user_id"])
    }

    @Test
    fun syncUserTimeZonePostsThisZone() = runBlocking {
        host.signIn()
        assertTrue(norleVex.syncUserTimeZone().isSuccess)
        val body = host.received("api/v1/timeZone").last()
        // last takes the newest body, in case sign-in posted the zone too; it must carry the
        // device's default zone ID and the configured client UUID.
        assertEquals(ZoneId.systemDefault().toString(), body["timeZone"])
        assertEquals(host.configuration.clientUUID, body["client_uuid"])
    }

    @Test
    fun changeSamsungHealthStatusPatchesTheStatus() = runBlocking {
        host.signIn()
        assertTrue(norleVex.changeSamsungHealthStatus(false).isSuccess)
        // The user ID sits in the path and the status travels as a boolean in the body.
        assertEquals(false, host.received("api/v1/user_id/user-1/change-status").last()["status"])
    }

    @Test
    fun deleteUserFromRookRevokesSendsUserDeletedAndCancelsBackgroundWork() = runBlocking {
        host.signIn()
        // The sync is scheduled first so that the later isScheduled check shows deleteUserFromRook
        // cancelling it, not a sync that never existed.
        norleVex.schedule(enableLogs = false)
        assertTrue(norleVex.isScheduled().getOrThrow())
        assertTrue(norleVex.deleteUserFromRook().isSuccess)
        assertEquals(1, host.received("api/v1/user_id/user-1/data_sources/revoke_auth").size)
        assertEquals("user-1", awaitWebhook("user_deleted")["user_id"])
        assertNull(norleVex.getUserID())
        assertFalse(norleVex.isScheduled().getOrThrow())
    }

    @Test
    fun deInitRookClearsConfigurationAndToken() = runBlocking {
        norleVex.initRook(host.configuration)
        assertTrue(norleVex.deInitRook().isSuccess)
        // Both the configuration and the token must be gone, so a later initRook starts from
        // nothing.
        assertNull(store.getConfiguration())
        assertNull(store.getToken())
    }

    @Test
    fun getDiagnosticStateReportsFromTheStoredState() = runBlocking {
        host.signIn()
        // The stored mark is what the diagnostic reports as REQUESTED; backgroundSync stays
        // disabled because schedule is never called in this test.
        module.preferences.value.markPermissionsRequested()
        val state = norleVex.getDiagnosticState().getOrThrow()
        assertTrue(state.isConfigured)
        assertTrue(state.userIdentified)
        assertEquals(SHDiagnosticStatePermissions.REQUESTED, state.permissions)
        assertFalse(state.backgroundSync.enabled)
    }

    @Test
    fun enableLocalLogsTurnsLogsOnAndPlantsOneTree() {
        // Uprooting all trees and turning the flag off gives a known start; two calls that leave
        // exactly one tree show that a repeated call plants no duplicate.
        Timber.uprootAll()
        SyncFlags.logsEnabled = false
        norleVex.enableLocalLogs()
        norleVex.enableLocalLogs()
        assertTrue(SyncFlags.logsEnabled)
        assertEquals(1, Timber.treeCount)
    }

    @Test
    fun aFailedSyncIsLoggedAndTheNextGetterUploadsTheLogToTheLogsHostAndDropsIt() = runBlocking {
        host.signIn()
        val logs = module.registryDatabaseLazy.value.remoteLogDao()
        // With Samsung Health failing on this code, syncEvents fails and a remote log is stored;
        // the wait is needed because the log is written after the Result comes back.
        host.health.unavailableCode = 3002
        assertTrue(norleVex.syncEvents(LocalDate.now(), SHSyncType.Event.STEPS).isFailure)
        host.await("stored log") { logs.countLogs() > 0 }
        host.health.unavailableCode = null
        // With the failure lifted, the getter call is what uploads the stored logs.
        norleVex.getTodayStepsCount()
        // The uploaded log is dropped; the getter's own "no data" failure may be stored after it.
        host.await("log upload") { host.received("sdk-batch-logs/").isNotEmpty() && logs.getAllLogs().none { it.infoExtra == DISABLED } }
        // Entries from every batch upload are flattened, and the one carrying the DISABLED extra
        // is the log of the failed sync; it must name the user and the "extraction" action.
        val sent = host.received("sdk-batch-logs/").flatMap { it["logs"] as List<*> }.map { it as Map<*, *> }
            .first { (it["log_info"] as Map<*, *>)["extra"] == DISABLED }
        assertEquals(listOf("user-1", "extraction"), listOf(sent["user_id"], (sent["log_info"] as Map<*, *>)["action"]))
    }

    private companion object {
        /**
         * The extra text of the log from the failed sync, used both to find the uploaded entry and
         * to confirm it has left the DAO.
         */
        const val DISABLED = "The samsung health kit is installed but disabled"
    }
}
