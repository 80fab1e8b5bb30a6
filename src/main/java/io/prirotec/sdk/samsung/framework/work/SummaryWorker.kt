/*
 * Runs a background sync of daily sleep, physical and body summaries under WorkManager, optionally
 * as a foreground job with an ongoing notification. doWork calls runSync, which sets logging from
 * the input data, loads the stored configuration, initializes the session with it, checks for a
 * user ID and then walks back through past days calling syncDay for each one. doWork catches
 * exceptions from that path and maps Samsung Health error codes to SDK exceptions. Every outcome
 * ends as a WorkManager Result handed to WorkerRunner.runWork. Per-day sync failures are only
 * logged and never fail the job.
 */
package io.prirotec.sdk.samsung.framework.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import norlevex.IoScopeHolder
import norlevex.ManualSyncEnabler
import norlevex.MetricsSyncConfiguration
import norlevex.NotificationChannelSetup
import norlevex.NorleVexModule
import norlevex.SessionLoader
import norlevex.SyncFlags
import norlevex.TimeoutExceptionFactory
import norlevex.WorkerRunner
import timber.log.Timber
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.CancellationException

internal class SummaryWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    /**
     * Builds the notification shown when the work runs in the foreground. Its title, text and icon
     * come from the resources in NotificationChannelSetup's config. Ongoing keeps it in place
     * while the sync runs, and only-alert-once stops later updates from alerting again.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationConfig = NotificationChannelSetup(applicationContext).notificationConfig
        val title = applicationContext.getString(notificationConfig.title)
        val text = applicationContext.getString(notificationConfig.content)
        val notification = NotificationCompat.Builder(applicationContext, "io.prirotec.samsung.health")
            .setSmallIcon(notificationConfig.icon)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentTitle(title)
            .setContentText(text)
            .setTicker(text)
            .build()
        return ForegroundInfo(
            10000000,
            notification
        )
    }

    override suspend fun doWork(): Result {
        // The catch order matters: the UnknownHostException and HealthDataException cases must
        // come before the general Exception case, or it would catch them first.
        val outcome: kotlin.Result<Result> = try {
            kotlin.Result.success(runSync())
        } catch (e: UnknownHostException) {
            // A lookup failure on the network is reported as a timeout built by the factory, not
            // as the original host error.
            kotlin.Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
        } catch (e: HealthDataException) {
            kotlin.Result.failure(mapHealthException(e))
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the coroutine or the work request still
            // propagates, rather than being turned into an ordinary failure.
            if (e is CancellationException)
                throw e
            else
                kotlin.Result.failure(e)
        }
        // Any failure, whatever its exception, becomes a plain Result.failure(). A successful
        // runSync passes its own Result through unchanged.
        val result = outcome.getOrElse { Result.failure() }

        return WorkerRunner.runWork(applicationContext, result)
    }

    private fun mapHealthException(it: HealthDataException): Throwable {
        // Known error codes map to specific SDK exceptions; for example, code 3000 yields
        // SamsungHealthNotInstalledException.
        return when (it.errorCode) {
            2003 -> {
                SamsungHealthNotAllowedException()
            }

            3000 -> {
                SamsungHealthNotInstalledException()
            }

            3001 -> {
                SamsungHealthOutdatedException()
            }

            3002 -> {
                SamsungHealthDisabledException()
            }

            3003 -> {
                SamsungHealthNotReadyException()
            }

            else -> {
                // Any other code keeps the original HealthDataException.
                it
            }
        }
    }

    private suspend fun runSync(): Result {
        IoScopeHolder.launchBlock { ManualSyncEnabler(applicationContext).enable() }
        // Logging is off unless the work request's input data sets ENABLE_LOGS to true.
        SyncFlags.logsEnabled = inputData.getBoolean("ENABLE_LOGS", false)
        if (SyncFlags.logsEnabled) {
            // The tree count check stops repeated runs in the same process from planting duplicate
            // DebugTrees, which would print each line twice.
            if (Timber.treeCount < 1) Timber.plant(Timber.DebugTree())
        } else Timber.uprootAll()

        Timber.i("Recovering credentials...")
        val configurationManager =
            NorleVexModule.getInstance(applicationContext).secretsDatabaseHolder.value

        // A missing configuration ends the job as a failure before any session is loaded.
        var configuration = configurationManager.getConfiguration()

        if (configuration == null) {
            return Result.failure()
        }

        Timber.i("Initializing...")
        val sdkInitializer =
            SessionLoader.loadSdkInitializer(applicationContext)

        // The session must initialize with the configuration before any summary is synced. A
        // failed Result is logged and ends the job.
        val initialized = sdkInitializer.initialize(configuration)
        if (initialized.isFailure) {
            Timber.e(initialized.exceptionOrNull(), "Error initializing")
            return Result.failure()
        }

        // The user ID is read again from the module's configuration holder, and a null ID fails
        // the job before any day is synced.
        val userId = NorleVexModule.getInstance(applicationContext).secretsDatabaseHolder.value.getUserId()
        if (userId == null) {
            Timber.e("No userID was found: Call RookConfigurationManager.updateUserID")
            return Result.failure()
        }

        // Errors inside the day loop are only logged, so reaching this point always yields
        // success.
        syncHistoricSummaries()

        return Result.success()
    }

    suspend fun syncHistoricSummaries() {
        Timber.i("Syncing historic summaries...")
        // If today is the 31st, startDate is the 1st and the loop syncs the 30th down to the 2nd.
        // That is 29 days, skipping both today and startDate itself.
        val endDate = LocalDate.now()
        var startDate = endDate.minus(HISTORY_SPAN)
        var requestDate = endDate.minus(DAY_STEP)
        while (requestDate.isAfter(startDate)) {
            syncDay(requestDate)
            requestDate = requestDate.minus(DAY_STEP)
        }
    }

    /**
     * Syncs one date in a fixed order: sleep, then physical, then body. Each repository is loaded
     * fresh for every call. A failure in one kind is logged and does not stop the next.
     */
    suspend fun syncDay(requestDate: LocalDate) {
        Timber.i("Syncing $requestDate SLEEP_SUMMARY...")
        val sleepSyncer =
            SessionLoader.loadSleepSummarySession(applicationContext)
        var sleepResult = sleepSyncer.syncSleepSummaries(
            requestDate,
            false,
            false
        )
        if (sleepResult.isSuccess) {
            Timber.i(
                MetricsSyncConfiguration.buildDateKey(
                    "Finished syncing ",
                    requestDate,
                    " SLEEP_SUMMARY!",
                    "message"
                )
            )
        }
        // Only the error text is logged here; the failure is not rethrown, so the physical and
        // body syncs still run.
        sleepResult.onFailure {
            Timber.e("Failed to sync $requestDate SLEEP_SUMMARY with error: $it")
        }

        // Physical Summary
        Timber.i(
            MetricsSyncConfiguration.buildDateKey(
                "Syncing ",
                requestDate,
                " PHYSICAL_SUMMARY...",
                "message"
            )
        )
        val physicalSyncer =
            SessionLoader.loadPhysicalSummarySession(applicationContext)
        var physicalSyncResultResult = physicalSyncer.syncPhysicalSummary(
            requestDate,
            false,
            false
        )
        if (physicalSyncResultResult.isSuccess) {
            Timber.i(
                MetricsSyncConfiguration.buildDateKey(
                    "Finished syncing ",
                    requestDate,
                    " PHYSICAL_SUMMARY!",
                    "message"
                )
            )
        }
        physicalSyncResultResult.onFailure {
            Timber.e("Failed to sync $requestDate PHYSICAL_SUMMARY with error: $it")
        }


        // Body Summary
        Timber.i(
            MetricsSyncConfiguration.buildDateKey(
                "Syncing ",
                requestDate,
                " BODY_SUMMARY...",
                "message"
            )
        )
        val bodySyncer =
            SessionLoader.loadBodySummarySession(applicationContext)
        var bodySyncResultResult = bodySyncer.syncBodySummary(
            requestDate,
            false,
            false
        )
        if (bodySyncResultResult.isSuccess) {
            Timber.i(
                MetricsSyncConfiguration.buildDateKey(
                    "Finished syncing ",
                    requestDate,
                    " BODY_SUMMARY!",
                    "message"
                )
            )
        }
        bodySyncResultResult.onFailure {
            Timber.e("Failed to sync $requestDate BODY_SUMMARY with error: $it")
        }
    }


    companion object {
        /**
         * Together these set the history window and the step between requested days used by
         * syncHistoricSummaries.
         */
        val HISTORY_SPAN = Period.ofDays(30)
        val DAY_STEP = Period.ofDays(1)

    }

}
