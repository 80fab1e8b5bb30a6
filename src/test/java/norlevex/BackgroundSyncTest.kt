/*
 * Background and on-demand sync as a host app meets them through NorleVex, against the backend
 * stand-in: schedule / isScheduled / cancel, a BackgroundSyncWorker run and sync(enableLogs) with its
 * SummaryWorker run; then the rule they rest on: the watchdog and the alarm receiver schedule again
 * only when the sync is missing. The host (HostApp) is a device that allows exact alarms.
 */
package norlevex

import android.app.AlarmManager
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.Field
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHBackgroundSyncProgress
import io.prirotec.sdk.samsung.domain.enums.SHBackgroundSyncProgress.*
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWatchdogWorker
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import io.prirotec.sdk.samsung.framework.work.SummaryWorker
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {

    @get:Rule val host = HostApp()
    private val context = host.context
    private val workManager get() = WorkManager.getInstance(context)
    private val alarmManager get() = context.getSystemService(AlarmManager::class.java)!!
    private val alarms get() = shadowOf(alarmManager)
    private val module get() = NorleVexModule.getInstance(context)

    @Before
    fun allowExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    @Test
    @OptIn(ExperimentalNorleVexApi::class)
    fun scheduleIsScheduledAndCancel() = runBlocking {
        val sdk = host.norleVex
        sdk.schedule(enableLogs = false)

        assertEquals(Duration.ofHours(1).toMillis(), work(BackgroundSyncWorker::class.java).periodicityInfo!!.repeatIntervalMillis)
        assertEquals(Duration.ofMinutes(30).toMillis(), work(BackgroundSyncWatchdogWorker::class.java).initialDelayMillis)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(12L, Duration.ofMillis(alarm.triggerAtTime - Instant.now().toEpochMilli() + 60_000).toHours())
        assertTrue(sdk.isScheduled().getOrThrow())
        assertTrue(sdk.isScheduledFlow().first())

        sdk.cancel()
        assertNull(alarms.peekNextScheduledAlarm())
        assertFalse(sdk.isScheduled().getOrThrow())
        assertFalse(sdk.isScheduledFlow().first())
        assertEquals(WorkInfo.State.CANCELLED, work(BackgroundSyncWatchdogWorker::class.java).state)
    }

    @Test
    fun aBackgroundSyncRunWalksTheWholeSequence() = runBlocking {
        initRookAndUser()
        assertEquals(WorkInfo.State.SUCCEEDED, run(BackgroundSyncWorker::class.java))

        val progress = shadowOf(context).broadcastIntents
            .filter { it.action == "io.prirotec.samsung.intent.action.ACTION_BACKGROUND_SYNC" }
            .map { SHBackgroundSyncProgress.fromId(it.getIntExtra("io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_PROGRESS", 0)) }
        assertEquals(listOf(STARTED, SYNCING_TODAY_EVENTS, SYNCING_TODAY_SUMMARIES, SYNCING_YESTERDAY_SUMMARIES,
            SYNCING_HISTORIC_SUMMARIES_AND_ACTIVITY, FINISHED), progress)
        assertEquals(7, module.secretsDatabaseHolder.value.getHistoricDays())
        assertNotNull(module.preferences.value.getBackgroundSyncLastSync())
        // Today's steps event; yesterday's body summary, from yesterday's pass and the historic walk,
        // which records the day in the registry; then the log upload.
        assertEquals(1200.0, host.received("v2/extracted_data/physical_health/events/steps").single()["accumulated_steps_int"])
        assertEquals(listOf(70.0, 70.0), host.received("v2/extracted_data/body_health/summary").map { it["weight_kg_number"] })
        assertNotNull(module.dailySyncRepository.value.findRecord(norlevex.DataType.BODY_SUMMARY, LocalDate.now().minusDays(1)).getOrThrow())
        assertTrue(host.received("sdk-batch-logs/").isNotEmpty())
    }

    @Test
    fun syncEnqueuesTheSummaryWorkWhoseRunSyncsThePreviousDays() = runBlocking {
        initRookAndUser()
        assertTrue(host.norleVex.sync(enableLogs = true).getOrThrow())
        assertEquals(1, workManager.getWorkInfosForUniqueWork(SummaryWorker::class.java.name).get().size)

        // The summary work waits for a network WorkManager can't see here; it runs as WorkManager runs it.
        assertEquals(WorkInfo.State.SUCCEEDED, run(SummaryWorker::class.java))
        assertNotNull(module.preferences.value.getManualSyncLastSync())
        assertEquals(70.0, host.received("v2/extracted_data/body_health/summary").single()["weight_kg_number"])
    }

    @Test
    fun watchdogAndAlarmScheduleAgainOnlyWhenTheSyncIsMissing() {
        // Missing: a watchdog run schedules the periodic sync and its alarm.
        run(BackgroundSyncWatchdogWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, work(BackgroundSyncWorker::class.java).state)

        // Present: a watchdog run leaves it alone, so an alarm removed by hand stays removed ...
        alarmManager.cancel(alarms.peekNextScheduledAlarm()!!.operation!!)
        run(BackgroundSyncWatchdogWorker::class.java)
        assertNull(alarms.peekNextScheduledAlarm())

        // ... and the alarm receiver only sets the next alarm.
        AlarmScheduler.scheduleAlarm(context)
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        host.await("next alarm") { alarms.peekNextScheduledAlarm() != null }
        assertEquals(1, workManager.getWorkInfosByTag("SamsungBackgroundSyncWorker").get().size)

        // Missing again: the receiver schedules the periodic sync anew.
        workManager.cancelAllWorkByTag("SamsungBackgroundSyncWorker").result.get()
        workManager.pruneWork().result.get()
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        host.await("periodic sync") { workManager.getWorkInfosByTag("SamsungBackgroundSyncWorker").get().any { !it.state.isFinished } }
    }

    /** Signs in, with steps today and a weight yesterday in the Samsung Health stand-in. */
    private suspend fun initRookAndUser() {
        host.signIn()
        host.health.grantedPermissions += listOf(DataTypes.STEPS, DataTypes.BODY_COMPOSITION).flatMap { type -> AccessType.values().map { Permission.of(type, it) } }
        insert(DataTypes.STEPS, LocalDate.now(), DataType.StepsType.COUNT to 1200L)
        insert(DataTypes.BODY_COMPOSITION, LocalDate.now().minusDays(1), DataType.BodyCompositionType.WEIGHT to 70f)
    }

    private suspend fun <T> insert(type: DataType, date: LocalDate, field: Pair<Field<T>, T>) {
        val time = date.atTime(8, 0).atZone(ZoneId.systemDefault())
        val point = HealthDataPoint.builder().setStartTime(time.toInstant(), time.offset).addFieldData(field.first, field.second)
        host.health.insertData(type.insertDataRequestBuilder.addData(point.build()).build())
    }

    private fun work(worker: Class<*>): WorkInfo = workManager.getWorkInfosForUniqueWork(worker.name).get().single()

    /** Runs one worker as WorkManager runs it, with logs on, and answers its final state. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(workDataOf("ENABLE_LOGS" to true)).build()
        workManager.enqueue(request).result.get()
        host.await("$worker run") { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }
}
