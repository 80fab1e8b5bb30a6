/*
 * Exposes the SDK's public operations as a single entry point that forwards each call, keyed by
 * the caller's Context, to internal loaders, syncers, permission helpers and WorkManager workers.
 * Most suspend methods wrap their delegate in try/catch and send any exception through toResult,
 * which converts network and Samsung Health errors into the SDK's own exceptions and rethrows
 * cancellation. The remaining methods return their delegate's Result or value untouched. Logging
 * state is shared through SyncFlags.logsEnabled and the planted Timber trees, which both
 * enableLocalLogs and sync(context, enableLogs) change. Background work is split between a one-off
 * SummaryWorker enqueued by sync and the BackgroundSyncWorker schedule used by schedule,
 * isScheduled and cancel.
 */
package io.prirotec.sdk.samsung

import android.content.Context
import android.content.pm.PackageManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHActivityEvent
import io.prirotec.sdk.samsung.domain.model.SHBodySummary
import io.prirotec.sdk.samsung.domain.model.SHCalories
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.domain.model.SHDiagnosticState
import io.prirotec.sdk.samsung.domain.model.SHHeartRate
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent
import io.prirotec.sdk.samsung.domain.model.SHPhysicalSummary
import io.prirotec.sdk.samsung.domain.model.SHSleepSummary
import io.prirotec.sdk.samsung.domain.model.SHSyncStatusWithData
import io.prirotec.sdk.samsung.domain.model.SHSyncSummariesResult
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import io.prirotec.sdk.samsung.framework.work.BackgroundSyncWorker
import io.prirotec.sdk.samsung.framework.work.SummaryWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import norlevex.BackgroundSyncManager
import norlevex.BatteryLevelChecker
import norlevex.getAutostartComponents
import norlevex.BatteryOptimizations
import norlevex.DiagnosticStateLoader
import norlevex.ExactAlarmHelper
import norlevex.IoScope
import norlevex.PermissionRequests
import norlevex.NorleVexModule
import norlevex.SamsungHealthPermissions
import norlevex.SamsungHealthSync
import norlevex.SessionLoader
import norlevex.SummarySyncLambda2
import norlevex.SyncFlags
import norlevex.getAvailability
import norlevex.launchBlock
import norlevex.throwableReportCoroutine
import norlevex.launchLogUpload
import timber.log.Timber
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object, so one instance is shared across the process; it holds no mutable fields of its
 * own, so all state lives in the modules it calls, in SyncFlags and in Timber.
 */
object NorleVexObject {

    /**
     * Enables local logs for the Rook SDK, setting up a [Timber.DebugTree] if none are planted.
     */
    fun enableLocalLogs() {
        // The flag is set even when a tree is already planted, so calling this after another
        // component planted a tree still turns the SDK's logging on.
        SyncFlags.logsEnabled = true
        // Planting only when no tree exists avoids adding a second DebugTree on repeated calls,
        // which would print every log line twice.
        if (Timber.treeCount < 1) {
            Timber.plant(Timber.DebugTree())
        }
    }

    /**
     * Retrieves the current diagnostic state of the SDK.
     * @param context The application context.
     * @return A [Result] containing the [SHDiagnosticState] or any exceptions.
     */
    suspend fun getDiagnosticState(
        context: Context
    ): Result<SHDiagnosticState> = DiagnosticStateLoader.loadDiagnosticState(context)

    /**
     * Retrieves the current user ID.
     * @param context The application context.
     * @return The user ID or null if it doesn't exist or can't be read.
     */
    suspend fun getUserID(context: Context): String? {
        // This runs before the user ID is read, and it sits outside the try block, so anything it
        // throws is not converted to a failed Result here.
        BatteryLevelChecker.launchIfBatteryLow(context)
        val result: Result<String?> = try {
            Result.success(NorleVexModule.getInstance(context).secretsDatabaseHolder.value.getUserId())
        } catch (e: Exception) {
            // Going through toResult means a CancellationException is rethrown, so a cancelled
            // caller does not get a null user ID back.
            e.toResult()
        }
        // Every failure collapses to null, so a caller cannot tell a missing user ID from a read
        // error; only the try/catch path above can tell them apart.
        return result.getOrNull()
    }

    /**
     * Initializes the SDK with the provided [SHConfiguration].
     * @param context The application context.
     * @param configuration The SDK configuration.
     * @return A [Result] indicating success or failure.
     */
    suspend fun initRook(
        context: Context,
        configuration: SHConfiguration
    ): Result<Unit> = try {
        // The configuration is stored before the session is initialized; if initialize then fails
        // or throws, the saved configuration is not rolled back here.
        NorleVexModule.getInstance(context).secretsDatabaseHolder.value.saveConfiguration(configuration)
        // The Result from initialize becomes this method's Result, so a failure it reports as a
        // value is passed on without going through toResult.
        SessionLoader.loadSdkInitializer(context).initialize(configuration)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * De-initializes the SDK.
     * @param context The application context.
     * @return A [Result] indicating success or failure.
     */
    @ExperimentalNorleVexApi(
        "Experimental - May be removed in a future release."
    )
    /**
     * The deinitialize Result is returned as is; only a thrown exception goes through toResult.
     */
    suspend fun deInitRook(context: Context): Result<Unit> = try {
        SessionLoader.loadRookDeinitializer(context).deinitialize()
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Updates the user ID.
     * @param context The application context.
     * @param userID The new user ID.
     * @return A [Result] indicating success or failure.
     */
    suspend fun updateUserID(
        context: Context,
        userID: String
    ): Result<Unit> = try {
        // The new ID is handed to the updater unchanged; no blank or format check happens at this
        // level.
        SessionLoader.loadUserIdUpdater(context)(userID)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Syncs the user's time zone.
     * @param context The application context.
     * @return A [Result] indicating success or failure.
     */
    suspend fun syncUserTimeZone(
        context: Context
    ): Result<Unit> = try {
        // The true argument is passed on as given; the syncer's own Result is returned directly.
        SessionLoader.loadTimezoneSyncer(context).syncTimezone(true)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Changes the Samsung Health status.
     * @param context The application context.
     * @param status The new status.
     * @return A [Result] indicating success or failure.
     */
    @ExperimentalNorleVexApi(
        "Experimental - May be removed in a future release."
    )
    suspend fun changeSamsungHealthStatus(
        context: Context,
        status: Boolean
    ): Result<Unit> = try {
        // The status flag and a null second argument are forwarded unchanged; any exception thrown
        // by the session or the check is mapped by toResult.
        SessionLoader.loadChangeStatusUseCase(context)(
            status,
            null
        )
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Deletes the current user from Rook and, on success, calls [cancel].
     * @param context The application context.
     * @return A [Result] indicating success or failure.
     */
    suspend fun deleteUserFromRook(
        context: Context
    ): Result<Unit> = try {
        // cancel runs only when deletion reports success; a failed Result is returned without
        // touching the background schedule.
        val result = SessionLoader.loadUserDataDeleter(context).deleteUserData()
        if (result.isSuccess)
            // If cancel throws, the catch below turns the whole call into a failure even though
            // the user data was already deleted.
            cancel(context)
        result
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Checks the availability of Samsung Health on the device.
     * @param context The application context.
     * @return A [Result] containing the [SamsungHealthAvailability].
     */
    suspend fun checkSamsungHealthAvailability(
        context: Context
    ): Result<SamsungHealthAvailability> = context.getAvailability()

    /**
     * Checks if all the provided read permissions were granted.
     * @param context The application context.
     * @param permissions The list of permissions to check.
     * @return A [Result] containing a [Boolean] indicating whether the permissions were granted.
     */
    suspend fun checkSamsungHealthPermissions(
        context: Context,
        permissions: Set<SamsungHealthPermission>,
    ): Result<Boolean> = PermissionRequests.checkAllGranted(
        context,
        permissions
    )

    /**
     * Checks whether the provided read permissions are partially granted.
     * @param context The application context.
     * @param permissions The list of permissions to check.
     * @return A [Result] containing a [Boolean] with the check result.
     */
    suspend fun checkSamsungHealthPermissionsPartially(
        context: Context,
        permissions: Set<SamsungHealthPermission>,
    ): Result<Boolean> = PermissionRequests.hasAnyGrantedPermission(
        context,
        permissions
    )

    /**
     * Requests permissions from the user to read Samsung Health data.
     * @param context The application context.
     * @param permissions The list of permissions to request.
     * @return A [Result] containing a [SHRequestPermissionsStatus] indicating the request result.
     */
    suspend fun requestSamsungHealthPermissions(
        context: Context,
        permissions: Set<SamsungHealthPermission>,
    ): Result<SHRequestPermissionsStatus> = PermissionRequests.requestPermissions(
        context,
        permissions
    )

    /**
     * Checks if the SDK is authorized to write the specified permissions to Samsung Health.
     * @param context The application context.
     * @param permissions The list of permissions to check.
     * @return A [Result] containing a [Boolean] indicating whether all permissions were granted.
     */
    @ExperimentalNorleVexApi(
        "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet."
    )
    /**
     * Unlike the session-based methods, this returns the helper's Result directly, so an exception
     * thrown inside it is not mapped by toResult and reaches the caller.
     */
    suspend fun checkSamsungHealthWritePermissions(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<Boolean> = SamsungHealthPermissions.hasAllWritePermissions(context, permissions)

    /**
     * Checks if the SDK is authorized to write at least one of the specified permissions to Samsung Health.
     * @param context The application context.
     * @param permissions The list of permissions to check
     * @return A [Result] containing a [Boolean] indicating whether at least one permission was granted.
     */
    @ExperimentalNorleVexApi(
        "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet."
    )
    /**
     * True when at least one of the given write permissions is held, in contrast to the all-of
     * check above; the helper's Result is returned unmapped.
     */
    suspend fun checkSamsungHealthWritePermissionsPartially(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<Boolean> = SamsungHealthPermissions.hasAnyWritePermission(context, permissions)

    /**
     * Requests permissions from the user to write to Samsung Health.
     * @param context The application context.
     * @param permissions The list of permissions to request.
     * @return A [Result] containing a [SHRequestPermissionsStatus] indicating the status.
     */
    @ExperimentalNorleVexApi(
        "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet."
    )
    /**
     * The status comes straight from the helper's request flow, with no extra error mapping here.
     */
    suspend fun requestSamsungHealthWritePermissions(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<SHRequestPermissionsStatus> = SamsungHealthPermissions.requestWritePermissions(
        context,
        permissions
    )

    /**
     * Checks if the app can schedule exact alarms.
     * @param context The application context.
     * @return A [Boolean] indicating whether the app can schedule exact alarms.
     */
    fun checkExactAlarmPermissions(
        context: Context
    ): Boolean = ExactAlarmHelper.canScheduleExactAlarms(context)

    /**
     * Requests permission to schedule exact alarms.
     * @param context The application context.
     * @return A [SHRequestPermissionsStatus] indicating the request result.
     */
    fun requestExactAlarmPermissions(
        context: Context
    ): SHRequestPermissionsStatus = ExactAlarmHelper.requestExactAlarmPermission(context)

    /**
     * Checks if the app is exempt from battery optimizations.
     * @param context The application context.
     * @return A [Boolean] indicating whether the app is exempt from battery optimizations.
     */
    fun checkBatteryOptimizationsDisabled(
        context: Context
    ): Boolean = BatteryOptimizations.isIgnoringBatteryOptimizations(context)

    /**
     * Requests exemption from battery optimizations.
     * @param context The application context.
     * @return A [SHRequestPermissionsStatus] indicating the request result.
     */
    fun requestDisableBatteryOptimizations(
        context: Context
    ): SHRequestPermissionsStatus = BatteryOptimizations.requestIgnoreBatteryOptimizations(context)

    /**
     * Checks if the device offers an OEM-specific auto-start setup screen.
     * @param context The application context.
     * @return A [Boolean] indicating whether auto-start settings need to be configured.
     */
    fun requiresOemAutoStartSetup(
        context: Context
    ): Boolean = getAutostartComponents().any { intent ->
        context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /**
     * Opens the OEM-specific auto-start setup screen.
     * @param context The application context.
     * @return A [Result] containing [SHRequestPermissionsStatus.REQUEST_SENT] if a setup screen
     * was opened, or [SHRequestPermissionsStatus.ALREADY_GRANTED] if none is available.
     */
    fun openOemAutoStartSetup(
        context: Context
    ): Result<SHRequestPermissionsStatus> = try {
        // The intents are tried in the order getAutostartComponents returns them, and only the first
        // one that resolves to an activity is opened; for example, if the second of three
        // resolves, the third is never checked.
        val intent = getAutostartComponents().firstOrNull {
            context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
        }
        // This uses the same resolve test as requiresOemAutoStartSetup, so when that method
        // returns false this branch falls through to ALREADY_GRANTED.
        if (intent != null) {
            // startActivity can throw, for example ActivityNotFoundException, and the catch below
            // turns that into a failed Result instead of a crash.
            context.startActivity(intent)
            Result.success(SHRequestPermissionsStatus.REQUEST_SENT)
        } else {
            // With no resolvable screen there is nothing for the user to set up, so this reports
            // ALREADY_GRANTED rather than a failure.
            Result.success(SHRequestPermissionsStatus.ALREADY_GRANTED)
        }
    } catch (e: Exception) {
        // The mapping covers the package manager lookup and the activity launch alike.
        e.toResult()
    }

    /**
     * Enqueues the summary worker and starts a summary sync in the background.
     *
     * @param context The application context.
     * @param enableLogs Whether to enable logs.
     * @return A [Result] containing true if the work was enqueued.
     */
    suspend fun sync(context: Context, enableLogs: Boolean): Result<Boolean> {
        // The logging flag is updated before the work is enqueued, so it stays changed even if
        // enqueueing fails below.
        SyncFlags.logsEnabled = enableLogs
        // With logs on, a DebugTree is planted only if none exists, matching enableLocalLogs so
        // the two methods never stack duplicate trees.
        if (enableLogs) {
            if (Timber.treeCount < 1) {
                Timber.plant(Timber.DebugTree())
            }
        } else {
            // Turning logs off removes every planted Timber tree, not just the one this object may
            // have planted, so all Timber output in the process stops until a tree is planted
            // again.
            Timber.uprootAll()
        }
        return try {
            // The logging choice travels to the worker as input data under the ENABLE_LOGS key, so
            // a worker that runs later can follow the setting that was in force when it was
            // enqueued.
            val data = workDataOf("ENABLE_LOGS" to enableLogs)

            // The SamsungSummaryWorker tag is separate from the SamsungBackgroundSyncWorker tag
            // that isScheduledFlow watches, so a pending summary run never makes the schedule
            // appear active.
            val work = OneTimeWorkRequestBuilder<SummaryWorker>()
                .addTag("SamsungSummaryWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                )
                .build()

            // The worker's fully qualified class name is the unique-work name, so every call
            // targets the same slot; with KEEP, a request made while an earlier one is still
            // pending or running is dropped and the earlier work continues.
            WorkManager.getInstance(context).enqueueUniqueWork(
                SummaryWorker::class.qualifiedName!!,
                ExistingWorkPolicy.KEEP,
                work
            )

            // Alongside the queued worker, SummarySyncLambda2 is handed to IoScope; it logs the
            // SUMMARY sync start to the remote log store without waiting for the worker.
            IoScope.launchBlock {
                SummarySyncLambda2(context)()
            }

            // True means only that the steps above did not throw; it says nothing about whether
            // the worker or the summary sync later succeeds.
            Result.success(true)
        } catch (e: Exception) {
            // The explicit type argument is needed because the try expression has no other source
            // from which to infer Result<Boolean> for the generic toResult.
            e.toResult<Boolean>()
        }.also {
            // The failure is logged and reported through IoScope, and the same failed Result is
            // still returned to the caller; a successful Result skips this block.
            it.exceptionOrNull()?.let { exception ->
                Timber.e(exception, "Error starting SummaryWorker")
                IoScope.launchBlock {
                    exception.throwableReportCoroutine(context)
                }
            }
        }
    }

    /**
     * Syncs all summaries and events for a given [date].
     * @param context The application context.
     * @param date The date to sync.
     * @return A [SHSyncSummariesResult] containing the sync results for each type.
     */
    suspend fun sync(
        context: Context,
        date: LocalDate,
    ): SHSyncSummariesResult = SamsungHealthSync.syncAll(
        context = context,
        date = date
    )

    /**
     * Syncs a specific summary type for a given [date].
     * @param context The application context.
     * @param date The date to sync.
     * @param summary The summary type to sync.
     * @return A [Result] containing the [SHSyncStatus] for the summary.
     */
    suspend fun sync(
        context: Context,
        date: LocalDate,
        summary: SHSyncType.Summary,
    ): Result<SHSyncStatus> = SamsungHealthSync.syncSummary(
        context = context,
        date = date,
        shSyncType = summary
    )

    /**
     * Syncs a specific event type for a given [date].
     * @param context The application context.
     * @param date The date to sync.
     * @param event The event type to sync.
     * @return A [Result] containing the [SHSyncStatus] for the event.
     */
    suspend fun syncEvents(
        context: Context,
        date: LocalDate,
        event: SHSyncType.Event,
    ): Result<SHSyncStatus> = SamsungHealthSync.syncEvent(
        context = context,
        date = date,
        shSyncType = event
    )

    /**
     * Gets the sleep summary for a given date.
     * @param context The application context.
     * @param date The date to get the sleep summary for.
     * @return A [Result] containing the [SHSyncStatusWithData] with the [SHSleepSummary] data.
     */
    suspend fun getSleepSummary(
        context: Context,
        date: LocalDate,
    ): Result<SHSyncStatusWithData<List<SHSleepSummary>>> = try {
        // Each per-date getter first asks IoScope to run launchLogUpload and then reads through its
        // syncer; the read does not depend on the log upload, and the returned Result is the
        // syncer's.
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        // The syncer's Result is returned as is; only thrown exceptions go through toResult.
        SessionLoader.loadSleepSummarySyncer(context).syncSleepSummaries(date)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the physical summary for a given date.
     * @param context The application context.
     * @param date The date to get the physical summary for.
     * @return A [Result] containing the [SHSyncStatusWithData] with the [SHPhysicalSummary] data.
     */
    suspend fun getPhysicalSummary(
        context: Context,
        date: LocalDate,
    ): Result<SHSyncStatusWithData<SHPhysicalSummary>> = try {
        // Same order as the sleep getter: a log upload goes to IoScope first, then the physical
        // summary for the given date is read.
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        SessionLoader.loadPhysicalSummarySyncer(context).syncPhysicalSummary(date)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the body summary for a given date.
     * @param context The application context.
     * @param date The date to get the body summary for.
     * @return A [Result] containing the [SHSyncStatusWithData] with the [SHBodySummary] data.
     */
    suspend fun getBodySummary(
        context: Context,
        date: LocalDate,
    ): Result<SHSyncStatusWithData<SHBodySummary>> = try {
        // Same order as the sleep getter, reading the body summary for the given date.
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        SessionLoader.loadBodySummarySyncer(context).syncBodySummary(date)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the physical activity events for a given date.
     * @param context The application context.
     * @param date The date to get activity events for.
     * @return A [Result] containing the [SHSyncStatusWithData] with a list of [SHActivityEvent] data.
     */
    suspend fun getActivityEvents(
        context: Context,
        date: LocalDate,
    ): Result<SHSyncStatusWithData<List<SHActivityEvent>>> = try {
        // Same order as the sleep getter, reading the physical activity events for the given date.
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        SessionLoader.loadPhysicalEventSyncer(context).syncPhysicalEvents(date)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the step count for the current day.
     * @param context The application context.
     * @return A [Result] containing the [SHSyncStatusWithData] with the step count.
     */
    suspend fun getTodayStepsCount(
        context: Context
    ): Result<SHSyncStatusWithData<Int>> = try {
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        // The date is LocalDate.now() in the device's default time zone, so a call shortly after
        // local midnight reads the new day; the backfill flag is fixed to false for this
        // getter.
        SessionLoader.loadStepsEventSession(context)
            .syncStepsEvent(
                LocalDate.now(),
                false
            )
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the calories count for the current day.
     * @param context The application context.
     * @return A [Result] containing the [SHSyncStatusWithData] with the [SHCalories] data.
     */
    suspend fun getTodayCaloriesCount(
        context: Context
    ): Result<SHSyncStatusWithData<SHCalories>> = try {
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        // The date is taken from the device clock at call time, and the backfill flag is fixed
        // to false; the reader's Result is returned directly.
        SessionLoader.loadCaloriesEventSession(context)
            .syncCaloriesEvent(
                LocalDate.now(),
                false
            )
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Gets the heart rate for the current day.
     * @param context The application context.
     * @return A [Result] containing the [SHSyncStatusWithData] with the [SHHeartRate] data.
     */
    suspend fun getTodayHeartRate(
        context: Context
    ): Result<SHSyncStatusWithData<SHHeartRate>> = try {
        IoScope.launchBlock {
            launchLogUpload(context)
        }
        // Only today's date is passed, so this getter cannot read heart rate for earlier days; use
        // the per-date sync methods for those.
        SessionLoader.loadHeartRateSyncer(context).syncHeartRateEvents(date = LocalDate.now())
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Writes a nutrition event to Samsung Health.
     * @param context The application context.
     * @param event The [SHNutritionInsertionEvent] to write.
     * @return A [Result] containing the [SHNutritionInsertionEvent] that was written.
     */
    suspend fun writeNutritionEvent(
        context: Context,
        event: SHNutritionInsertionEvent
    ): Result<SHNutritionInsertionEvent> = try {
        // The written event comes back in the Result as the writer returns it; a
        // HealthDataException thrown while writing is mapped to the matching SDK exception.
        SessionLoader.loadNutritionEventWriter(context).writeNutritionEvent(event)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Recovers nutrition events that were written to Samsung Health.
     * @param context The application context.
     * @param date The date to recover events for.
     * @return A [Result] containing a list of [SHNutritionInsertionEvent] that were recovered.
     */
    @ExperimentalNorleVexApi(
        "Experimental - May be removed in a future release."
    )
    suspend fun recoverWrittenNutritionEvents(
        context: Context,
        date: LocalDate
    ): Result<List<SHNutritionInsertionEvent>> = try {
        // Recovery is limited to the single date given, and an empty list is a success rather than
        // a failure.
        SessionLoader.loadNutritionEventRecoverer(context).recoverWrittenNutritionEvents(date)
    } catch (e: Exception) {
        e.toResult()
    }

    /**
     * Observes whether the background sync is scheduled.
     * @param context The application context.
     * @return A [Flow] of [Boolean] with the scheduling state.
     */
    @ExperimentalNorleVexApi
    fun isScheduledFlow(
        context: Context
    ): Flow<Boolean> = WorkManager.getInstance(context)
        .getWorkInfosByTagFlow("SamsungBackgroundSyncWorker")
        .map { workInfos -> workInfos.any { !it.state.isFinished } }

    /**
     * Checks whether the background sync is scheduled.
     * @param context The application context.
     * @return A [Result] containing a [Boolean] with the scheduling state.
     */
    suspend fun isScheduled(
        context: Context
    ): Result<Boolean> = BackgroundSyncManager.isSyncRunning(context)

    /**
     * Schedules the background sync.
     * @param context The application context.
     * @param enableLogs Whether to enable logs.
     * @param cancelAndReschedule Whether to cancel any existing schedule and reschedule.
     */
    fun schedule(
        context: Context,
        enableLogs: Boolean,
        cancelAndReschedule: Boolean = false,
    ) {
        // cancelAndReschedule is passed on as replaceExisting; its default of false leaves any
        // existing schedule alone.
        BackgroundSyncManager.scheduleSync(
            context = context,
            enableLogs = enableLogs,
            replaceExisting = cancelAndReschedule
        )
    }

    /**
     * Cancels the background sync for the given context.
     * @param context The application context.
     */
    suspend fun cancel(context: Context) {
        BackgroundSyncManager.cancelSync(context)
    }

    // Maps network and Samsung Health errors to the SDK's exceptions; cancellation is rethrown.
    private fun <T> Throwable.toResult(): Result<T> = when {
        // UnknownHostException, which is thrown when a host name cannot be resolved, as when the
        // device is offline, is reported as SHTimeoutException so callers see one network error
        // type.
        this is UnknownHostException -> Result.failure(SHTimeoutException())
        // For HealthDataException the error code picks the replacement: each listed code maps to
        // the exception on its line, and any other code keeps the original exception as the
        // failure.
        this is HealthDataException -> Result.failure(
            when (this.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> this
            }
        )
        // The checks run top to bottom and only the first match applies; rethrowing
        // CancellationException lets coroutine cancellation propagate instead of becoming a failed
        // Result, and every other throwable becomes a failure unchanged.
        this is CancellationException -> throw this
        else -> Result.failure(this)
    }

    /**
     * A broadcast action that is sent by the SDK to notify changes in the synchronization state.
     * This intent is sent when the synchronization process is updated, providing information
     * about the progress or failure of the synchronization.
     *
     * The intent includes the following extras:
     * - [EXTRA_BACKGROUND_SYNC_PROGRESS]: A [Float] that represents the sync progress, between 0 and 1.
     * Use it to update the UI with the progress of the sync.
     * - [EXTRA_BACKGROUND_SYNC_FAILURE_REASON]: A [String] that provides the reason for the sync failure.
     *
     * Observers of this intent should handle these extras to provide appropriate feedback to the user.
     *
     * @see BackgroundSyncWorker
     */
    @ExperimentalNorleVexApi
    const val ACTION_BACKGROUND_SYNC: String = "io.prirotec.samsung.intent.action.ACTION_BACKGROUND_SYNC"

    /**
     * An extra key for the [Float] representing the progress of the synchronization.
     *
     * This value indicates the completion state of the sync operation, with a range of `0` to `1`.
     *
     * @see ACTION_BACKGROUND_SYNC
     */
    @ExperimentalNorleVexApi
    const val EXTRA_BACKGROUND_SYNC_PROGRESS: String = "io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_PROGRESS"

    /**
     * An extra key for the [String] representing the reason why the synchronization failed.
     *
     * @see ACTION_BACKGROUND_SYNC
     */
    @ExperimentalNorleVexApi
    const val EXTRA_BACKGROUND_SYNC_FAILURE_REASON: String = "io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_FAILURE_REASON"

}
