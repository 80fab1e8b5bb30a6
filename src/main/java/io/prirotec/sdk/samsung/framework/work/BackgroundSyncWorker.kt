/*
 * Runs one background sync pass as a coroutine worker. doWork wraps runSync and turns network
 * errors, health-library errors and any other exception into a broadcast failure reason and a
 * failed Result, while cancellation is rethrown; every outcome then goes to WorkerRunner. runSync
 * stamps the run, sends its start webhook, sets logging, reads the configuration, starts the SDK
 * and requires a user id. It then syncs today's events, today's sleep, yesterday's summaries and a
 * day-by-day historic walk, and finally prunes old registries. Historic steps consult a registry
 * database, so dates already synced are skipped and successful or empty dates are recorded.
 */
package io.prirotec.sdk.samsung.framework.work

import android.content.Context
import android.content.Intent

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.enums.SHBackgroundSyncProgress
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.CancellationException

import norlevex.BackgroundSyncManager
import norlevex.BackgroundSyncRecorder
import norlevex.CapacitySyncRegistryCleaner
import norlevex.CapacitySyncSource
import norlevex.ConfigurationRepository
import norlevex.IoScopeHolder
import norlevex.DailySyncChecker
import norlevex.DailySyncRegistryFetcher
import norlevex.DailySyncWindowFetcher
import norlevex.DataType
import norlevex.DailySyncRepository
import norlevex.DataTypeDateEntry
import norlevex.NorleVexModule
import norlevex.RegistrySynced
import norlevex.SessionLoader
import norlevex.SyncFlags
import norlevex.BackgroundSyncConfig
import norlevex.WorkerRunner
import norlevex.startSyncFromWorker

import timber.log.Timber

class BackgroundSyncWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    companion object {
        /**
         * The scheduler that starts, checks and stops this worker; the watchdog goes through it.
         */
        internal val sharedInstance = BackgroundSyncManager
        val WORK_INTERVAL: Duration = Duration.ofHours(1)
        /**
         * Used to step dates backwards; for example, yesterday is LocalDate.now() minus oneDay,
         * and the historic walk subtracts it once per iteration.
         */
        val oneDay = Period.ofDays(1)
    }

    /**
     * Lazy, so the registry database is only resolved when a historic step first needs it; after
     * that, the same checker serves every date in the walk.
     */
    internal val dailySyncChecker: Lazy<DailySyncChecker> = lazy {
        DailySyncChecker(getDailySyncRepository())
    }

    override suspend fun doWork(): Result {

        // A stage that ends with getOrThrow, or any exception thrown inside runSync, lands in one
        // of these handlers.
        val workResult = try {
            runSync()
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as a timeout, so the broadcast reason is the
            // timeout exception's message rather than the host error's.
            reportFailure(SHTimeoutException())
        } catch (e: HealthDataException) {
            reportFailure(e.mapHealthError())
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the worker does not broadcast FAILED or
            // produce a failure Result here.
            if (e is CancellationException) throw e
            reportFailure(e)
        }

        // Success, an early failure and a mapped exception all pass through WorkerRunner.runWork,
        // which produces the Result that WorkManager receives.
        return WorkerRunner.runWork(applicationContext, workResult)
    }

    private suspend fun runSync(): Result {

        // STARTED is sent before setup. The early returns below (no configuration, failed
        // initialization, no user id) return failure without a FAILED broadcast.
        broadcastProgress(SHBackgroundSyncProgress.STARTED)

        // The run's time is recorded and the sync is started on the shared scope, in this order,
        // before any configuration is read.
        IoScopeHolder.launchBlock { BackgroundSyncRecorder(this@BackgroundSyncWorker).run() }
        IoScopeHolder.launchBlock { startSyncFromWorker(this@BackgroundSyncWorker) }

        // The flag comes from the worker's input data under "ENABLE_LOGS" and defaults to false
        // when the key is absent.
        SyncFlags.logsEnabled = this@BackgroundSyncWorker.inputData.getBoolean("ENABLE_LOGS", false)

        if (!SyncFlags.logsEnabled) {
            // With logs disabled, all trees are removed, so the Timber calls below produce no
            // output.
            Timber.uprootAll()
        } else if (Timber.treeCount < 1) {
            Timber.plant(Timber.DebugTree())
        }

        Timber.i("Recovering credentials...")

        val secretsDatabase = NorleVexModule.getInstance(applicationContext).secretsDatabaseHolder.value

        // With no stored configuration, the run ends as a plain failure before the SDK is
        // initialized.
        val configuration = secretsDatabase.getConfiguration() ?: return Result.failure()

        Timber.i("Initializing...")

        SessionLoader
            .loadSdkInitializer(applicationContext)
            .initialize(configuration)
            .onFailure { error ->
                Timber.e(error, "Error initializing")
                // This return is non-local: it leaves runSync from inside the onFailure lambda, so
                // nothing after initialization runs.
                return Result.failure()
            }

        NorleVexModule.getInstance(applicationContext).secretsDatabaseHolder.value.getUserId() ?: run {
            // The user id value is never used; its absence alone stops the run before any data is
            // synced.
            Timber.e("No userID was found: Call RookConfigurationManager.updateUserID")
            return Result.failure()
        }

        SessionLoader
            .loadTimezoneSyncer(applicationContext)
            .syncTimezone()
            .onSuccess {
                // A timezone sync failure is only logged and does not stop the data sync.
                Timber.i("Timezone information updated")
            }
            .onFailure { error ->
                Timber.e("Failed to update timezone information with error: $error")
            }

        // The historic-days parameters act as the receiver for the four stages, which always run
        // in this fixed order. The stage functions return success after only logging per-type
        // failures, so an exception thrown inside a stage is what actually ends the run.
        SessionLoader
            .loadHistoricDaysFetcher(applicationContext)
            .getHistoricDays().apply {

                syncTodayEvents().getOrThrow()

                syncSleepSummaries(this).getOrThrow()

                syncYesterdaySummaries(this).getOrThrow()

                syncHistoricSummaries(this).getOrThrow()
            }

        //region sync bookkeeping

        DailySyncWindowFetcher(getDailySyncRepository()).deleteOutdatedRegistries().onSuccess {
            // Pruning runs only after all stages succeed, and its failures are logged without
            // failing the work.
            Timber.i("Deleted outdated registries")
        }.onFailure {error ->
            Timber.e("Error deleting outdated registries: $error")
        }

        // Capacity registries are pruned the same way, and errors are logged only.
        CapacitySyncRegistryCleaner(
            NorleVexModule.getInstance(applicationContext).capacitySyncRepository.value
        ).deleteOutdatedRegistries().onSuccess {
            Timber.i("Deleted outdated capacity sync registries")
        }.onFailure {error ->
            Timber.e("Error deleting outdated capacity sync registries: $error")
        }


        //endregion

        broadcastProgress(SHBackgroundSyncProgress.FINISHED)

        // Success is returned only after FINISHED has been broadcast.
        return Result.success()
    }

    private fun reportFailure(error: Throwable): Result {
        // The reason falls back from the localized message to the plain message and then to
        // toString, so the broadcast always carries a non-null string.
        val reason = error.localizedMessage ?: error.message ?: error.toString()
        broadcastFailure(reason)
        return Result.failure()
    }

    private fun HealthDataException.mapHealthError(): Exception {
        // Each listed error code becomes the SDK's own exception type. Any other code returns the
        // receiver unchanged, so the broadcast reason is its own message.
        return when (errorCode) {
            2003 -> { SamsungHealthNotAllowedException() }
            3000 -> { SamsungHealthNotInstalledException() }
            3001 -> { SamsungHealthOutdatedException() }
            3002 -> { SamsungHealthDisabledException() }
            3003 -> { SamsungHealthNotReadyException() }
            else -> { this }
        }
    }

    internal fun getDailySyncRepository(): DailySyncRepository {
        // Each call resolves the registry repository again through NorleVexModule.
        return NorleVexModule.getInstance(applicationContext).dailySyncRepository.value
    }

    /**
     * Progress broadcasts carry only the stage's id, and the listed stages send them in order:
     * STARTED, then the syncing stages, then FINISHED.
     */
    fun broadcastProgress(progress: SHBackgroundSyncProgress): Unit = Intent().run {
        action = "io.prirotec.samsung.intent.action.ACTION_BACKGROUND_SYNC"
        putExtra("io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_PROGRESS", progress.id)
        applicationContext.sendBroadcast(this)
    }

    /**
     * The same action as progress broadcasts, carrying the FAILED id plus a reason extra, so a
     * single receiver can handle both kinds.
     */
    fun broadcastFailure(reason: String): Unit = Intent().run {
        action = "io.prirotec.samsung.intent.action.ACTION_BACKGROUND_SYNC"
        putExtra("io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_PROGRESS", SHBackgroundSyncProgress.FAILED.id)
        putExtra("io.prirotec.samsung.intent.extra.EXTRA_BACKGROUND_SYNC_FAILURE_REASON", reason)
        applicationContext.sendBroadcast(this)
    }

    /**
     * The source is appended directly after the date, which is why callers pass it with a leading
     * space, for example "Finished syncing <date> SLEEP_SUMMARY!".
     */
    private fun logSyncResult(date: LocalDate, source: String, result: kotlin.Result<*>): Unit {
        result.onSuccess {
            Timber.apply { i("Finished syncing $date$source!") }
        }.onFailure { error ->
            Timber.apply { e("Failed to sync $date$source with error: $error") }
        }
    }

    /**
     * A date is recorded as synced either on success or when no records were found, so empty days
     * are not retried. Any other failure leaves the date unrecorded, so a later run tries it
     * again.
     */
    private suspend fun logRecordResult(record: DataTypeDateEntry, result: kotlin.Result<*>) {
        result.onSuccess {
            Timber.apply { i("Finished syncing ${record.localDate} ${record.healthDataType}!") }
            getDailySyncRepository().insertRecord(record.healthDataType, record.localDate)
        }.onFailure { error ->
            Timber.apply { e("Failed to sync ${record.localDate} ${record.healthDataType} with error: $error") }
            if (error is SHRecordsNotFoundException) {
                getDailySyncRepository().insertRecord(record.healthDataType, record.localDate)
            }
        }
    }

    /**
     * Each event type is synced independently, and its result is only logged, so one failing type
     * does not stop the rest or fail the stage.
     */
    suspend fun syncTodayEvents(): kotlin.Result<Unit> {

        broadcastProgress(SHBackgroundSyncProgress.SYNCING_TODAY_EVENTS)

        Timber.i("Syncing today events...")

        // LocalDate.now() uses the system default zone, and each stage reads it separately rather
        // than sharing one value.
        val today = LocalDate.now()

        SessionLoader
            .loadPhysicalEventSession(applicationContext)
            .syncPhysicalEvents(today, true).apply {
                logSyncResult(today, " PHYSICAL_EVENT", this)
            }

        SessionLoader
            .loadStepsEventSession(applicationContext)
            .syncStepsEvent(today, true).apply {
                logSyncResult(today, " STEPS_EVENT", this)
            }

        SessionLoader
            .loadCaloriesEventSession(applicationContext)
            .syncCaloriesEvent(today, true).apply {
                logSyncResult(today, " CALORIES_EVENT", this)
            }

        SessionLoader
            .loadBodyMetricsEventSession(applicationContext)
            .syncBodyMetrics(today, true).apply {
                logSyncResult(today, " BODY_METRICS_EVENT", this)
            }

        SessionLoader
            .loadBodyHeartRateEventSession(applicationContext)
            .syncBodyHeartRateEvents(today, true).apply {
                logSyncResult(today, " BODY_HEART_RATE_EVENT", this)
            }

        SessionLoader
            .loadBodyOxygenationEventSession(applicationContext)
            .syncBodyOxygenationEvents(today, true).apply {
                logSyncResult(today, " BODY_OXYGENATION_EVENT", this)
            }

        SessionLoader
            .loadTemperatureEventSession(applicationContext)
            .syncTemperatureEvents(today, true).apply {
                logSyncResult(today, " TEMPERATURE_EVENT", this)
            }

        SessionLoader
            .loadHydrationEventSession(applicationContext)
            .syncHydrationEvent(today, true).apply {
                logSyncResult(today, " HYDRATION_EVENT", this)
            }

        SessionLoader
            .loadNutritionEventSession(applicationContext)
            .syncNutritionEvent(today, true).apply {
                logSyncResult(today, " NUTRITION_EVENT", this)
            }

        SessionLoader
            .loadBloodPressureEventSession(applicationContext)
            .syncBloodPressureEvents(today, true).apply {
                logSyncResult(today, " BLOOD_PRESSURE_EVENT", this)
            }

        SessionLoader
            .loadBloodGlucoseEventSession(applicationContext)
            .syncBloodGlucoseEvents(today, true).apply {
                logSyncResult(today, " BLOOD_GLUCOSE_EVENT", this)
            }

        return kotlin.Result.success(Unit)
    }

    suspend fun syncSleepSummaries(config: BackgroundSyncConfig): kotlin.Result<Unit> {

        // Today's sleep summaries are reported under the today-summaries progress stage.
        broadcastProgress(SHBackgroundSyncProgress.SYNCING_TODAY_SUMMARIES)

        Timber.i("Syncing today sleep summaries...")

        val today = LocalDate.now()

        SessionLoader
            .loadSleepSummaryUseCase(applicationContext)
            .syncSleepSummaries(today, config.weights).apply {
                logSyncResult(today, " SLEEP_SUMMARY", this)
            }

        return kotlin.Result.success(Unit)
    }

    suspend fun syncYesterdaySummaries(config: BackgroundSyncConfig): kotlin.Result<Unit> {

        broadcastProgress(SHBackgroundSyncProgress.SYNCING_YESTERDAY_SUMMARIES)

        Timber.i("Syncing yesterday summaries...")

        // Period arithmetic handles month and year boundaries, so the first day of a month yields
        // the last day of the previous month.
        val yesterday = LocalDate.now() - oneDay

        // Sleep, physical and body summaries for yesterday each run regardless of the others'
        // results.
        SessionLoader
            .loadSleepSummaryUseCase(applicationContext)
            .syncSleepSummaries(yesterday, config.weights).apply {
                logSyncResult(yesterday, " SLEEP_SUMMARY", this)
            }

        SessionLoader
            .loadPhysicalSummaryUseCase(applicationContext)
            .syncPhysicalSummary(yesterday, config.weights).apply {
                logSyncResult(yesterday, " PHYSICAL_SUMMARY", this)
            }

        SessionLoader
            .loadBodySummaryUseCase(applicationContext)
            .syncBodySummary(yesterday, config.weights).apply {
                logSyncResult(yesterday, " BODY_SUMMARY", this)
            }

        return kotlin.Result.success(Unit)
    }

    suspend fun syncHistoricSummaries(config: BackgroundSyncConfig): kotlin.Result<Unit> {

        broadcastProgress(SHBackgroundSyncProgress.SYNCING_HISTORIC_SUMMARIES_AND_ACTIVITY)

        Timber.i("Syncing historic summaries and activity...")

        val today = LocalDate.now()
        // Worked example: with historicDays = 3, oldestDate is today minus 4, and the loop visits
        // today minus 1, minus 2 and minus 3, which is three dates. With historicDays = 0,
        // oldestDate equals yesterday and the loop never runs.
        val oldestDate = today.minus(Period.ofDays(config.historicDays + 1))
        var date = today.minus(oneDay)

        // The returned predicate is evaluated per date, and its answer is passed to the historic
        // syncers as isPreExistingData.
        val preExistingDataPredicate = DailySyncRegistryFetcher(
            NorleVexModule.getInstance(applicationContext).secretsDatabaseHolder.value,
            NorleVexModule.getInstance(applicationContext).dailySyncRepository.value
        ).loadPreExistingDataPredicate()

        // Walks back one day at a time, starting with yesterday
        while (date.isAfter(oldestDate)) {
            // For each date, the three summary types are synced before that date's activity
            // events.
            syncRecordsForDate(date, preExistingDataPredicate.matches(date))
            syncActivityEventsForDate(date)
            date = date.minus(oneDay)
        }

        return kotlin.Result.success(Unit)
    }

    suspend fun syncActivityEventsForDate(date: LocalDate) {
        // Only pending activity-event registries trigger a sync. A failed registry lookup is
        // ignored because only onSuccess is handled.
        dailySyncChecker.value.fetchRegistry(DataType.ACTIVITY_EVENT, date).onSuccess { record ->

            when (record) {
                is RegistrySynced ->
                    Timber.i("${record.date} ${record.healthDataType} already synced")
                is DataTypeDateEntry -> {
                    Timber.i("Syncing ${record.localDate} ${record.healthDataType}...")

                    SessionLoader
                        .loadPhysicalEventSession(applicationContext)
                        .syncPhysicalEvents(record.localDate, true).apply {
                            // A success, or an empty result, records this date as synced in the
                            // registry database.
                            logRecordResult(record, this)
                        }
                }
            }
        }
    }

    /**
     * The sleep, physical and body summaries for one date are each checked and synced
     * independently. A failed registry lookup for one type silently skips only that type.
     */
    suspend fun syncRecordsForDate(date: LocalDate, isPreExistingData: Boolean) {
        dailySyncChecker.value.fetchRegistry(DataType.SLEEP_SUMMARY, date).onSuccess { record ->

            when (record) {
                is RegistrySynced ->
                    Timber.i("${record.date} ${record.healthDataType} already synced")
                is DataTypeDateEntry -> {
                    Timber.i("Syncing ${record.localDate} ${record.healthDataType}...")

                    SessionLoader
                        .loadSleepSummarySession(applicationContext)
                        .syncSleepSummaries(record.localDate, true, isPreExistingData).apply {
                            logRecordResult(record, this)
                        }
                }
            }
        }

        dailySyncChecker.value.fetchRegistry(DataType.PHYSICAL_SUMMARY, date).onSuccess { record ->

            when (record) {
                is RegistrySynced ->
                    Timber.i("${record.date} ${record.healthDataType} already synced")
                is DataTypeDateEntry -> {
                    Timber.i("Syncing ${record.localDate} ${record.healthDataType}...")

                    SessionLoader
                        .loadPhysicalSummarySession(applicationContext)
                        .syncPhysicalSummary(record.localDate, true, isPreExistingData).apply {
                            logRecordResult(record, this)
                        }
                }
            }
        }

        dailySyncChecker.value.fetchRegistry(DataType.BODY_SUMMARY, date).onSuccess { record ->

            when (record) {
                is RegistrySynced ->
                    Timber.i("${record.date} ${record.healthDataType} already synced")
                is DataTypeDateEntry -> {
                    Timber.i("Syncing ${record.localDate} ${record.healthDataType}...")

                    SessionLoader
                        .loadBodySummarySession(applicationContext)
                        .syncBodySummary(record.localDate, true, isPreExistingData).apply {
                            logRecordResult(record, this)
                        }
                }
            }
        }
    }
}
