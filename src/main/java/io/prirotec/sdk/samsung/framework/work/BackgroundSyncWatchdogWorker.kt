/*
 * Checks whether the background sync job from BackgroundSyncWorker.sharedInstance is scheduled,
 * and schedules it if it is not. Each run ends by enqueuing itself again under one unique name
 * with a 30-minute initial delay, so the check repeats whether a run succeeds or fails. Errors end
 * the run with failure, except coroutine cancellation, which is rethrown.
 */
package io.prirotec.sdk.samsung.framework.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import norlevex.SyncFlags
import norlevex.toTimeoutException
import timber.log.Timber
import java.net.UnknownHostException
import java.time.Duration
import java.util.concurrent.CancellationException

internal class BackgroundSyncWatchdogWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Returns success only when the check and any scheduling finish without throwing. Every caught
     * error path re-enqueues before returning failure, so one failed run never breaks the chain.
     */
    override suspend fun doWork(): Result {
        return try {
            Timber.i("Checking BackgroundSync liveness...")
            // A failed check is treated as "not scheduled"
            val isSyncRunning = BackgroundSyncWorker.sharedInstance
                .isSyncRunning(applicationContext)
                .getOrDefault(false)

            if (isSyncRunning) {
                Timber.i("BackgroundSync is scheduled, nothing to do")
            } else {
                Timber.i("BackgroundSync is not scheduled, scheduling...")
                // Makes a plain scheduling request that keeps the current logging choice.
                BackgroundSyncWorker.sharedInstance.scheduleSync(
                    applicationContext,
                    enableLogs = SyncFlags.logsEnabled,
                    replaceExisting = false,
                )
                Timber.i("BackgroundSync scheduled successfully")
            }
            enqueueWatchdog()
            return Result.success()
        } catch (e: UnknownHostException) {
            Timber.e(e.toTimeoutException(), "BackgroundSync liveness check failed")
            enqueueWatchdog()
            return Result.failure()
        } catch (e: HealthDataException) {
            // Error codes 2003 and 3000 to 3003 map to the SDK's own exception types, and any
            // other code keeps the original exception.
            val exception = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }

            Timber.e(exception, "BackgroundSync liveness check failed")
            enqueueWatchdog()
            return Result.failure()
        } catch (e: Exception) {
            // Cancellation must keep propagating so WorkManager can stop the coroutine. Handling
            // it here would instead report failure and re-arm the watchdog.
            if (e is CancellationException) {
                throw e // rethrow CancellationException
            } else {
                enqueueWatchdog()
                return Result.failure()
            }
        }
    }

    /**
     * REPLACE under a fixed name keeps at most one pending watchdog. A new call drops any earlier
     * pending request and restarts the delay.
     */
    private fun enqueueWatchdog() {
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(
                WORKER_IDENTIFIER,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(BackgroundSyncWatchdogWorker::class.java)
                    .setInitialDelay(INITIAL_DELAY)
                    .build(),
            )
    }

    companion object {
        private const val WORKER_IDENTIFIER = "io.prirotec.sdk.samsung.framework.work.BackgroundSyncWatchdogWorker"
        /**
         * This is the delay between checks, applied to each one-time request that a run enqueues
         * for the next.
         */
        val INITIAL_DELAY: Duration = Duration.ofMinutes(30)
    }
}
