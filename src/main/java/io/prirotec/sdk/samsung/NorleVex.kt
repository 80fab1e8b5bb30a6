/*
 * Exposes the Samsung Health side of the ROOK SDK through one class that holds a single Context
 * and forwards every call to NorleVexObject. Except for enableLocalLogs, each method passes
 * that context first and the caller's arguments unchanged, so this class adds no logic and keeps
 * no state beyond the context. Scheduling, exact-alarm, battery and OEM auto-start calls are plain
 * functions; all other calls are suspend functions and must run inside a coroutine. Most calls
 * report their outcome through Result, but several return a bare Boolean, a status value, a
 * summaries result or nothing at all, so each call needs its own handling.
 */
package io.prirotec.sdk.samsung

import android.content.Context
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission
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
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * The constructor context is the class's only state, and every method reuses it for as long as the
 * instance lives. Holding an Activity context here therefore keeps that Activity reachable while
 * this wrapper is referenced. The suppression silences unused-symbol warnings for the class and
 * its members.
 */
@Suppress("unused")
class NorleVex(private val context: Context) {
    /**
     * Schedules a background synchronization job that retrieves and uploads user data periodically.
     *
     * @param enableLogs a boolean indicating whether to save Logs locally for debugging purposes.
     * @param cancelAndReschedule: a boolean indicating whether the schedule should be cancelled and restarted. If false, will try to reuse an existing job.
     */
    fun schedule(enableLogs: Boolean, cancelAndReschedule: Boolean = false) {
        // This is a plain function, so the call returns without suspending. Because
        // cancelAndReschedule defaults to false, schedule(true) behaves as schedule(true, false),
        // which per the doc above reuses an existing job instead of restarting it.
        NorleVexObject.schedule(context, enableLogs, cancelAndReschedule)
    }

    /**
     * The diagnostic state comes back wrapped in Result, so the caller reads it with Result
     * accessors such as getOrNull or onFailure rather than receiving the bare SHDiagnosticState.
     */
    suspend fun getDiagnosticState(): Result<SHDiagnosticState> = NorleVexObject.getDiagnosticState(context)

    /**
     * Enables local saving of logs for debugging purposes.
     */
    fun enableLocalLogs() = NorleVexObject.enableLocalLogs()

    /**
     * Retrieves the user ID of the current user.
     *
     * @return returns the user ID as a [String], or null when none is stored
     */
    suspend fun getUserID(): String? = NorleVexObject.getUserID(context)

    /**
     * Initializes the ROOK SDK with the provided [SHConfiguration].
     *
     * @param configuration the configuration of the SDK.
     * @return the result of the initialization.
     */
    suspend fun initRook(configuration: SHConfiguration): Result<Unit> {
        // The configuration object is passed through untouched, so any checking of its contents
        // happens inside NorleVexObject and not here.
        return NorleVexObject.initRook(context, configuration)
    }

    /**
     * De-initializes the SDK.
     *
     * @return the result of the de-initialization.
     */
    @ExperimentalNorleVexApi(message = "Experimental - May be removed in a future release.")
    suspend fun deInitRook(): Result<Unit> = NorleVexObject.deInitRook(context)

    /**
     * Updates the user ID for Rook to the provided value.
     *
     * @param userID the new user ID to update to
     * @return the result of the update.
     */
    suspend fun updateUserID(userID: String): Result<Unit> {
        // No trimming or validation happens at this layer, so an empty or blank userID reaches
        // NorleVexObject exactly as the caller wrote it.
        return NorleVexObject.updateUserID(context, userID)
    }

    /**
     * Syncs the current user's time zone with the ROOK SDK.
     *
     * @return the result of the request.
     */
    suspend fun syncUserTimeZone(): Result<Unit> {
        // No zone argument is taken or passed, so the time zone that gets synced is chosen
        // entirely inside NorleVexObject from the context.
        return NorleVexObject.syncUserTimeZone(context)
    }


    /**
     * Changes the ROOK provider status to [status].
     *
     * @param status the new status of the Samsung Health provider.
     * @return the result of the change.
     */
    @ExperimentalNorleVexApi(message = "Experimental - May be removed in a future release.")
    suspend fun changeSamsungHealthStatus(status: Boolean): Result<Unit> {
        // The Boolean is forwarded as-is. Like deInitRook and recoverWrittenNutritionEvents, this
        // call is marked experimental with the same removal warning.
        return NorleVexObject.changeSamsungHealthStatus(context, status)
    }

    /**
     * Deletes the current user's data from ROOK.
     */
    suspend fun deleteUserFromRook(): Result<Unit> = NorleVexObject.deleteUserFromRook(context)

    /**
     * Checks the availability of Samsung Health.
     *
     * @return the result of the check with the [SamsungHealthAvailability].
     */
    suspend fun checkSamsungHealthAvailability(): Result<SamsungHealthAvailability> =
        NorleVexObject.checkSamsungHealthAvailability(context)

    /**
     * Checks if user has granted the required permissions to read data from Samsung Health.
     *
     * @param permissions the set of permissions to check.
     * @return the result of the check with a [Boolean] value.
     */
    suspend fun checkSamsungHealthPermissions(permissions: Set<SamsungHealthPermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthPermissions(context, permissions)

    /**
     * Checks if user has granted, at least partially, the requested permissions to read data from Samsung Health.
     *
     * @param permissions the set of permissions to check.
     * @return the result of the check with a [Boolean] value.
     */
    suspend fun checkSamsungHealthPermissionsPartially(permissions: Set<SamsungHealthPermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthPermissionsPartially(context, permissions)

    /**
     * Requests the required permissions to read data from Samsung Health.
     *
     * @param permissions the set of permissions to request.
     * @return the result of the request as a [SHRequestPermissionsStatus].
     */
    suspend fun requestSamsungHealthPermissions(permissions: Set<SamsungHealthPermission>): Result<SHRequestPermissionsStatus> =
        NorleVexObject.requestSamsungHealthPermissions(context, permissions)

    /**
     * Checks if the exact alarm permission is granted.
     */
    fun checkExactAlarmPermissions(): Boolean = NorleVexObject.checkExactAlarmPermissions(context)

    /**
     * Starts the exact alarm permission request flow and returns [SHRequestPermissionsStatus].
     * [checkExactAlarmPermissions] must be queried again after return.
     */
    fun requestExactAlarmPermissions(): SHRequestPermissionsStatus =
        NorleVexObject.requestExactAlarmPermissions(context)

    /**
     * Checks if the app is already whitelisted from battery optimisations.
     */
    fun checkBatteryOptimizationsDisabled(): Boolean =
        NorleVexObject.checkBatteryOptimizationsDisabled(context)

    /**
     * Asks the user to disable battery optimisations for the app.
     */
    fun requestDisableBatteryOptimizations(): SHRequestPermissionsStatus =
        NorleVexObject.requestDisableBatteryOptimizations(context)

    /**
     * Whether the device needs a manual OEM auto-start setup.
     */
    fun requiresOemAutoStartSetup(): Boolean = NorleVexObject.requiresOemAutoStartSetup(context)

    /**
     * Attempts to open the OEM-specific auto-start permission screen.
     *
     * @return the result of the attempt.
     */
    fun openOemAutoStartSetup(): Result<SHRequestPermissionsStatus> = NorleVexObject.openOemAutoStartSetup(context)

    /**
     * Checks if the user granted the required WRITE permissions in Samsung Health.
     *
     * @param permissions the set of write permissions to check.
     * @return the result of the check with a [Boolean] value.
     */
    @ExperimentalNorleVexApi(message = "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet.")
    suspend fun checkSamsungHealthWritePermissions(permissions: Set<SamsungHealthWritePermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthWritePermissions(context, permissions)

    /**
     * Checks if the user granted, at least partially, the requested WRITE permissions in Samsung Health.
     *
     * @param permissions the set of write permissions to check.
     * @return the result of the check with a [Boolean] value.
     */
    @ExperimentalNorleVexApi(message = "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet.")
    suspend fun checkSamsungHealthWritePermissionsPartially(permissions: Set<SamsungHealthWritePermission>): Result<Boolean> =
        NorleVexObject.checkSamsungHealthWritePermissionsPartially(context, permissions)

    /**
     * Requests the required WRITE permissions in Samsung Health.
     *
     * @param permissions the set of write permissions to request.
     * @return the result of the request as a [SHRequestPermissionsStatus].
     */
    @ExperimentalNorleVexApi(message = "Limited functionality. Samsung Health nutrition write was not tested in a real scenario yet.")
    suspend fun requestSamsungHealthWritePermissions(permissions: Set<SamsungHealthWritePermission>): Result<SHRequestPermissionsStatus> =
        NorleVexObject.requestSamsungHealthWritePermissions(context, permissions)

    /**
     * Executes a synchronization operation to send Samsung Health data to ROOK on demand.
     *
     * @param enableLogs a boolean indicating whether to save Logs locally for debugging purposes.
     *
     * @return the result of the operation, which can be either a success or an error.
     */
    suspend fun sync(enableLogs: Boolean): Result<Boolean> {
        // This is the first of three sync overloads, which Kotlin tells apart by parameter types.
        // For example, sync(true) resolves here and yields Result<Boolean>, while
        // sync(LocalDate.now()) resolves to the next one.
        return NorleVexObject.sync(context, enableLogs)
    }

    /**
     * Fetches Samsung Health summaries for the given [date].
     */
    suspend fun sync(date: LocalDate): SHSyncSummariesResult {
        // Unlike the other sync overloads, this one returns SHSyncSummariesResult directly and not
        // inside Result. Success or failure must therefore be read from that type itself.
        return NorleVexObject.sync(context, date)
    }

    /**
     * Fetches summaries based on the specified [summary] type.
     *
     * @param date the date for which to fetch the summary.
     * @param summary the type of summary to fetch.
     * @return the result of the fetch with the requested summary.
     */
    suspend fun sync(date: LocalDate, summary: SHSyncType.Summary): Result<SHSyncStatus> {
        // A call such as sync(date, someSummary) lands here because of the extra
        // SHSyncType.Summary parameter. The status comes back inside Result, whereas the
        // single-date overload above returns its own result type.
        return NorleVexObject.sync(context, date, summary)
    }

    /**
     * Fetches events based on the specified [event] type for the given date.
     *
     * @param date the date for which to fetch the event.
     * @param event the type of event to fetch.
     * @return the result of the fetch with the requested event.
     */
    suspend fun syncEvents(date: LocalDate, event: SHSyncType.Event): Result<SHSyncStatus> {
        // Events use a separate method name instead of another sync overload. The event type is
        // therefore SHSyncType.Event, not SHSyncType.Summary, and otherwise the call mirrors the
        // summary variant.
        return NorleVexObject.syncEvents(context, date, event)
    }

    /**
     * Just get the sleep summary.
     */
    suspend fun getSleepSummary(date: LocalDate): Result<SHSyncStatusWithData<List<SHSleepSummary?>>> {
        // The element type is nullable, so a successful result can still hold a list with null
        // entries. Callers should filter out the nulls before reading sleep fields.
        return NorleVexObject.getSleepSummary(context, date)
    }

    /**
     * Just get the physical summary.
     */
    suspend fun getPhysicalSummary(date: LocalDate): Result<SHSyncStatusWithData<SHPhysicalSummary?>> {
        // Even a successful Result can carry a null physical summary inside SHSyncStatusWithData,
        // so success alone does not guarantee that data is present.
        return NorleVexObject.getPhysicalSummary(context, date)
    }

    /**
     * Just get the body summary.
     */
    suspend fun getBodySummary(date: LocalDate): Result<SHSyncStatusWithData<SHBodySummary?>> {
        // As with the physical summary, the body summary is nullable inside a successful result,
        // and the caller must check it for null.
        return NorleVexObject.getBodySummary(context, date)
    }

    /**
     * Just get the activity events.
     */
    suspend fun getActivityEvents(date: LocalDate): Result<SHSyncStatusWithData<List<SHActivityEvent>>> {
        // Unlike the sleep list, this list's elements are non-null, so every entry is a usable
        // SHActivityEvent. An empty list is still possible.
        return NorleVexObject.getActivityEvents(context, date)
    }

    /**
     * Just get today's steps count.
     */
    suspend fun getTodayStepsCount(): Result<SHSyncStatusWithData<Int>> {
        // None of the today-based getters take a date, so which day counts as today is decided
        // inside NorleVexObject. This one carries a plain Int count.
        return NorleVexObject.getTodayStepsCount(context)
    }

    /**
     * Just get today's calories.
     */
    suspend fun getTodayCaloriesCount(): Result<SHSyncStatusWithData<SHCalories>> {
        // This follows the same pattern as the steps getter, but the payload is an SHCalories
        // object instead of an Int.
        return NorleVexObject.getTodayCaloriesCount(context)
    }

    /**
     * Just get today's heart rate.
     */
    suspend fun getTodayHeartRate(): Result<SHSyncStatusWithData<SHHeartRate>> {
        // This is the last of the today-based getters and carries an SHHeartRate payload inside
        // the same status wrapper.
        return NorleVexObject.getTodayHeartRate(context)
    }

    /**
     * Inserts a nutrition event into Samsung Health.
     *
     * @param event the nutrition event to persist.
     * @return the result of the insertion with the event.
     */
    suspend fun writeNutritionEvent(event: SHNutritionInsertionEvent): Result<SHNutritionInsertionEvent> {
        // Unlike the write-permission check and request methods, this insert carries no
        // ExperimentalNorleVexApi marker. On success the Result holds an
        // SHNutritionInsertionEvent, as declared in the return type.
        return NorleVexObject.writeNutritionEvent(context, event)
    }

    /**
     * Recovers nutrition events inserted in Samsung Health during [date].
     */
    @ExperimentalNorleVexApi(message = "Experimental - May be removed in a future release.")
    suspend fun recoverWrittenNutritionEvents(date: LocalDate): Result<List<SHNutritionInsertionEvent>> {
        // Events are recovered for one LocalDate at a time, so reading several days takes one call
        // per date.
        return NorleVexObject.recoverWrittenNutritionEvents(context, date)
    }

    /**
     * Returns a Flow that emits whether the background job is currently scheduled or not.
     */
    @ExperimentalNorleVexApi
    fun isScheduledFlow(): Flow<Boolean> {
        // This is a plain function, so building the Flow needs no coroutine, but collecting it
        // does. This marker uses the annotation's default message, whereas the other experimental
        // members supply their own.
        return NorleVexObject.isScheduledFlow(context)
    }

    /**
     * Retrieves the current scheduling status of the periodic work associated with the given context.
     */
    suspend fun isScheduled(): Result<Boolean> {
        // This is the one-shot counterpart of isScheduledFlow. It suspends and returns a single
        // Result instead of a stream of updates.
        return NorleVexObject.isScheduled(context)
    }

    /**
     * Cancels the scheduled periodic work that retrieves and uploads user data.
     */
    suspend fun cancel() {
        // The return type is Unit with no Result wrapper, so the caller gets no return value that
        // signals whether cancellation succeeded. A later isScheduled call is the way to observe
        // the outcome.
        NorleVexObject.cancel(context)
    }
}
