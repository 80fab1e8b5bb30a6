/*
 * Starts and stops Samsung Health background sync, which is driven by a periodic WorkManager job,
 * a one-time watchdog job, an alarm and a restart flag kept in the module's sync settings.
 * scheduleSync sets the flag and enqueues everything, then logs that background sync is on and
 * switches the Samsung Health data source on. cancelSync undoes the same pieces and logs that
 * background sync is off. isSyncRunning reads state through the tag
 * that scheduleSync attaches to the periodic job, so that tag must stay the same in all three
 * methods.
 */
package norlevex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWatchdogWorker
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal object BackgroundSyncManager {
    /**
     * Schedules periodic background synchronization.
     *
     * @param replaceExisting Whether to replace any existing sync schedule
     */
    @JvmStatic
    fun scheduleSync(
        context: Context,
        enableLogs: Boolean,
        replaceExisting: Boolean,
    ) {
        // Periodic runs wait until a network connection is available, because sync uploads data.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The worker reads this flag under the key "ENABLE_LOGS", so the key must match on both
        // sides.
        val inputData = Data.Builder()
            .put("ENABLE_LOGS", enableLogs)
            .build()

        // With LINEAR backoff, a worker that asks to retry waits 10 s, then 20 s, then 30 s, and
        // so on, growing with the attempt count.
        val backgroundSyncWorkRequest =
            PeriodicWorkRequest.Builder(
                BackgroundSyncWorker::class.java,
                BackgroundSyncWorker.WORK_INTERVAL,
            )
                .addTag("SamsungBackgroundSyncWorker")
                .setConstraints(constraints)
                .setInputData(inputData)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000L,
                    TimeUnit.MILLISECONDS,
                )
                .build()

        // CANCEL_AND_REENQUEUE stops any running instance and restarts the period from now.
        val policy = if (replaceExisting) {
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
        } else {
            // UPDATE keeps the current schedule and timing and only swaps in the new request spec,
            // for example a changed ENABLE_LOGS value.
            ExistingPeriodicWorkPolicy.UPDATE
        }

        // Set restart flag before scheduling alarm
        NorleVexModule.getInstance(context)
            .preferences.value
            .setBackgroundSyncRestart(true)

        // Schedule alarm
        AlarmScheduler.scheduleAlarm(context)

        // Schedule watchdog
        val watchdogRequest = OneTimeWorkRequest.Builder(BackgroundSyncWatchdogWorker::class.java)
            .setInitialDelay(BackgroundSyncWatchdogWorker.INITIAL_DELAY)
            .build()

        // KEEP means repeated scheduleSync calls do not restart the watchdog's initial delay while
        // one is still pending.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "io.prirotec.sdk.samsung.framework.work.BackgroundSyncWatchdogWorker",
                ExistingWorkPolicy.KEEP, // Don't replace running watchdog
                watchdogRequest,
            )

        Timber.i("BackgroundSync Watchdog scheduled")

        // The unique name ensures that at most one periodic sync chain exists, and the policy
        // chosen above decides what happens to an existing one.
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(
                "io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker",
                policy,
                backgroundSyncWorkRequest,
            )
        // Logs the start and switches the data source on right away instead of waiting for the
        // first periodic run.
        IoScopeHolder.launchBlock {
            BackgroundSyncLambda(context)()
        }
        IoScopeHolder.launchBlock {
            ScheduleSyncLambda(context)()
        }
    }

    /**
     * Checks if background synchronization is currently running.
     *
     * @param context The application context
     * @return Result containing true if sync is running or enqueued, false otherwise
     */
    suspend fun isSyncRunning(context: Context): Result<Boolean> {
        return try {
            // first() takes a single snapshot of the tagged work and does not keep observing it.
            val workInfos = WorkManager.getInstance(context)
                .getWorkInfosByTagFlow("SamsungBackgroundSyncWorker")
                .first()

            // Only the first WorkInfo is checked, so the result reflects a single job even if
            // several share the tag.
            val workInfo = workInfos.firstOrNull()

            // A null workInfo, meaning no work is tagged, yields false because null equals neither
            // state.
            val isRunning = workInfo?.state == WorkInfo.State.ENQUEUED ||
                workInfo?.state == WorkInfo.State.RUNNING

            Result.success(isRunning)
        } catch (e: UnknownHostException) {
            val domainException = TimeoutExceptionFactory.createTimeoutException(e.toString())
            Result.failure(domainException)
        } catch (e: HealthDataException) {
            // Known Samsung Health error codes become the SDK's own exceptions, and any other code
            // passes through unchanged.
            val domainException = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(domainException)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so the caller is cancelled instead of receiving a
            // failed Result.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    /**
     * Cancels background synchronization and disables auto-restart.
     *
     * @param context The application context
     */
    suspend fun cancelSync(context: Context) {
        // The restart flag is cleared first, mirroring scheduleSync, which sets it before anything
        // is scheduled.
        NorleVexModule.getInstance(context)
            .preferences.value
            .setBackgroundSyncRestart(false)

        // Cancel alarm
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // AlarmManager cancels only alarms whose PendingIntent matches this request code and
        // intent target.
        val intent = Intent(context, SyncAlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            72301,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            Timber.i("Alarm cancelled")
        }

        // Cancel watchdog
        WorkManager.getInstance(context)
            .cancelUniqueWork("io.prirotec.sdk.samsung.framework.work.BackgroundSyncWatchdogWorker")

        Timber.i("BackgroundSync Watchdog cancelled")
        // Cancel workers
        WorkManager.getInstance(context)
            .cancelAllWorkByTag("SamsungBackgroundSyncWorker")
            .result
            .await()

        // The stop is logged only after worker cancellation has been awaited.
        IoScopeHolder.launchBlock {
            BackgroundSyncLauncher(context)()
        }
    }
}
