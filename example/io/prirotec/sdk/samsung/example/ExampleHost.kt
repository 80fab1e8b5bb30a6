/*
 * The example host app: under Robolectric it does what an app does around the SDK (its context, WorkManager,
 * a user who has data in Samsung Health and accepts the permission screen), with the backend stand-in on
 * loopback, and prints what each NorleVex call answers and what the backend received.
 * Run: mvn -B -q test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
 */
package io.prirotec.sdk.samsung.example

import android.app.Activity
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.SleepSession
import com.samsung.android.sdk.health.data.data.entries.SleepStage
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.DataTypes
import com.samsung.android.sdk.health.data.request.Field
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.backend.BackendStandIn
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives one full run of the SDK on the JVM. It first seeds the health store, then calls NorleVex
 * in the order an app would: setup and user ID, the permission flow, syncing, then background
 * scheduling, printing each answer. The order of steps matters. Write access is granted before the
 * inserts. The permission activity is built and the main looper drained before permissions are
 * checked. The backend is started first and read last, so its report covers every call.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    /**
     * Used both to turn hours of today into instants and to compute the UTC offset stored with
     * each data point, so both agree on the same local day.
     */
    private val zone = ZoneId.systemDefault()

    /**
     * Wrapped in runBlocking so the NorleVex calls below can be suspend functions and still run
     * one after another on the test thread.
     */
    @Test
    fun run() = runBlocking {
        // The same application object is handed to WorkManager, the health store, NorleVex and the
        // activity lookup, so they all see one shared context.
        val context = RuntimeEnvironment.getApplication()
        // Initialised by hand before NorleVex exists, so that schedule and isScheduled further
        // down find a WorkManager instance.
        WorkManager.initialize(context, Configuration.Builder().build())
        // Client UUID and secret match the SHConfiguration passed to initRook below.
        val backend = BackendStandIn("example-client-uuid", "example-secret")
        // Started before any SDK call, so requests made during initRook and the syncs already find
        // it listening.
        println("backend stand-in at ${backend.start()}")

        // The user's Samsung Health already holds last night's sleep, this morning's steps and heart rate.
        val health = HealthDataService.getStore(context)
        // Taken once, so every instance from at() and the sync date passed later refer to the same
        // calendar day, even when the run crosses midnight.
        val today = LocalDate.now()
        // Local hour of today in the system zone; at(0) is this morning's midnight and at(7) is
        // 07:00.
        fun at(hour: Int): Instant = today.atTime(hour, 0).atZone(zone).toInstant()
        // Grants write access for exactly the three types inserted below, and it happens before
        // any insert.
        health.grantedPermissions += listOf(DataTypes.SLEEP, DataTypes.STEPS, DataTypes.HEART_RATE)
            .map { Permission.of(it, AccessType.WRITE) }
        // Builds back-to-back stages: the zero-length AWAKE seed at midnight only supplies an end
        // time, giving LIGHT 00:00–03:00, DEEP 03:00–05:00 and REM 05:00–07:00, after which
        // drop(1) removes the seed.
        val night = listOf(DataType.SleepType.StageType.LIGHT to 3L, DataType.SleepType.StageType.DEEP to 2L,
            DataType.SleepType.StageType.REM to 2L)
            .runningFold(SleepStage(at(0), at(0), DataType.SleepType.StageType.AWAKE)) { last, (stage, hours) ->
                SleepStage(last.endTime, last.endTime.plusSeconds(hours * 3600), stage)
            }.drop(1)
        // The session runs 00:00–07:00, the exact span covered by the stages above, and carries a
        // score of 85.
        insert(DataTypes.SLEEP, at(0), DataType.SleepType.SESSIONS to listOf(SleepSession(at(0), at(7), night)),
            DataType.SleepType.SLEEP_SCORE to 85)
        // Two separate step records, at 08:00 and 09:00, add up to 3700 steps for today.
        insert(DataTypes.STEPS, at(8), DataType.StepsType.COUNT to 2300L)
        insert(DataTypes.STEPS, at(9), DataType.StepsType.COUNT to 1400L)
        // The value's runtime type must match the field's own type, because insert removes the
        // compile-time check with an unchecked cast; this is why 72f and the L suffixes appear.
        insert(DataTypes.HEART_RATE, at(8), DataType.HeartRateType.HEART_RATE to 72f)

        val norleVex = NorleVex(context)
        println("initRook: " + norleVex.initRook(SHConfiguration("example-client-uuid", "example-secret", SHEnvironment.SANDBOX)))
        println("updateUserID: " + norleVex.updateUserID("example-user"))
        // An empty set is passed, and the call starts an activity rather than returning only after
        // the user answers.
        println("requestSamsungHealthPermissions: " + norleVex.requestSamsungHealthPermissions(emptySet()))
        // The permission screen the SDK started; the user accepts it.
        val started = shadowOf(context).nextStartedActivity
        // Builds the activity named by that intent and runs it through setup, which moves it
        // through create, start and resume as a real launch would.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        // Runs the tasks the activity posted to the main thread, so the granted result is in place
        // before the check that follows.
        shadowOf(Looper.getMainLooper()).idle()
        // Called only after the screen has been accepted and the looper drained, so it reflects
        // the user's answer.
        println("checkSamsungHealthPermissions: " + norleVex.checkSamsungHealthPermissions(emptySet()))
        // Uses the same today as the seeded sleep, so the session inserted above falls on the date
        // being synced.
        println("sync(today, SLEEP): " + norleVex.sync(today, SHSyncType.Summary.SLEEP))
        println("syncEvents(today, STEPS): " + norleVex.syncEvents(today, SHSyncType.Event.STEPS))
        println("getTodayStepsCount: " + norleVex.getTodayStepsCount())
        // Needs the WorkManager initialised at the top of the test.
        norleVex.schedule(enableLogs = false)
        println("schedule, then isScheduled: " + norleVex.isScheduled())
        // Read after every call, so the report includes all requests the SDK sent during the run.
        println("backend received:\n" + backend.report())
        backend.stop()
    }

    /**
     * Builds one data point starting at start, with the zone's offset at that very instant, adds
     * each field and value pair, and blocks until the store has taken the insert. The blocking
     * ensures later steps see the data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun insert(type: DataType, start: Instant, vararg fields: Pair<Field<*>, Any>) = runBlocking {
        // The offset is looked up for the instant itself, not taken as a fixed offset, so a data
        // point on a daylight-saving day gets the offset actually in force at that hour.
        val point = HealthDataPoint.builder().setStartTime(start, zone.rules.getOffset(start))
        fields.forEach { (field, value) -> point.addFieldData(field as Field<Any>, value) }
        HealthDataService.getStore(RuntimeEnvironment.getApplication())
            .insertData(type.insertDataRequestBuilder.addData(point.build()).build())
    }
}
