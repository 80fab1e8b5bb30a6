/*
 * Runs Samsung Health syncs for one date and reports each outcome as a Result instead of letting
 * sync errors escape. Every public entry point first calls
 * IoScopeHolder.ensureActivated(context), then loads the matching session through
 * SessionLoader and calls its sync method inside syncStep, which logs the outcome and turns a
 * failed Result back into a thrown exception. Because both helpers are inline, that exception
 * travels straight into the enclosing guard, which converts it into a typed Result.failure.
 * Cancellation is the one failure that is rethrown instead.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHSyncSummariesResult
import io.prirotec.sdk.samsung.domain.model.SHSyncType
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Syncs the device's Samsung Health summaries and events for a given date.
 */
object SamsungHealthSync {

    /**
     * Runs the three summaries one after another: sleep, then physical, then body. Each runs in
     * its own guard, so a failed sleep sync is stored in the result and does not stop the physical
     * and body syncs.
     */
    suspend fun syncAll(context: Context, date: LocalDate): SHSyncSummariesResult {
        // Runs before any session is loaded, in every entry point, so the sync calls below never
        // start before activation.
        IoScopeHolder.ensureActivated(context)

        val sleep = guard {
            val status = syncStep(date, "SLEEP_SUMMARY") {
                SessionLoader.loadSleepSummarySession(context).syncSleepSummaries(date, false, false)
            }
            Timber.i("$date SLEEP_SUMMARY sync status: $status")
            Result.success(status)
        }
        val physical = guard {
            val status = syncStep(date, "PHYSICAL_SUMMARY") {
                SessionLoader.loadPhysicalSummarySession(context).syncPhysicalSummary(date, false, false)
            }
            Timber.i("$date PHYSICAL_SUMMARY sync status: $status")
            Result.success(status)
        }
        val body = guard {
            val status = syncStep(date, "BODY_SUMMARY") {
                SessionLoader.loadBodySummarySession(context).syncBodySummary(date, false, false)
            }
            Timber.i("$date BODY_SUMMARY sync status: $status")
            Result.success(status)
        }
        // Each of the three arguments is either the step's status or the failure that guard
        // produced for it.
        return SHSyncSummariesResult(sleep, physical, body)
    }

    /**
     * Syncs a single summary type with the same calls and flags that syncAll uses, wrapped in one
     * guard.
     */
    suspend fun syncSummary(
        context: Context,
        date: LocalDate,
        shSyncType: SHSyncType.Summary
    ): Result<SHSyncStatus> {
        IoScopeHolder.ensureActivated(context)
        return guard {
            // The when is used as an expression, so it must cover every constant. Adding a new
            // Summary constant without a branch stops compilation.
            val status = when (shSyncType) {
                SHSyncType.Summary.SLEEP -> syncStep(date, "SLEEP_SUMMARY") {
                    SessionLoader.loadSleepSummarySession(context).syncSleepSummaries(date, false, false)
                }
                SHSyncType.Summary.PHYSICAL -> syncStep(date, "PHYSICAL_SUMMARY") {
                    SessionLoader.loadPhysicalSummarySession(context).syncPhysicalSummary(date, false, false)
                }
                SHSyncType.Summary.BODY -> syncStep(date, "BODY_SUMMARY") {
                    SessionLoader.loadBodySummarySession(context).syncBodySummary(date, false, false)
                }
            }
            Timber.i("$date $shSyncType sync status: $status")
            Result.success(status)
        }
    }

    /**
     * Syncs one event type. Most branches make a single session call. Heart rate and oxygenation
     * make two calls each, and steps and calories convert their value afterwards.
     */
    suspend fun syncEvent(
        context: Context,
        date: LocalDate,
        shSyncType: SHSyncType.Event
    ): Result<SHSyncStatus> {
        IoScopeHolder.ensureActivated(context)
        return guard {
            val status = when (shSyncType) {
                SHSyncType.Event.ACTIVITY -> syncStep(date, "PHYSICAL_EVENT") {
                    SessionLoader.loadPhysicalEventSession(context).syncPhysicalEvents(date, false)
                }
                SHSyncType.Event.BLOOD_GLUCOSE -> syncStep(date, "BLOOD_GLUCOSE_EVENT") {
                    SessionLoader.loadBloodGlucoseEventSession(context).syncBloodGlucoseEvents(date, false)
                }
                SHSyncType.Event.BLOOD_PRESSURE -> syncStep(date, "BLOOD_PRESSURE_EVENT") {
                    SessionLoader.loadBloodPressureEventSession(context).syncBloodPressureEvents(date, false)
                }
                SHSyncType.Event.BODY_METRICS -> syncStep(date, "BODY_METRICS_EVENT") {
                    SessionLoader.loadBodyMetricsEventSession(context).syncBodyMetrics(date, false)
                }
                SHSyncType.Event.HEART_RATE -> {
                    // Heart rate combines the body and the physical readings.
                    val bodyStatus = syncStep(date, "HEART_RATE_BODY_EVENT") {
                        SessionLoader.loadBodyHeartRateEventSession(context).syncBodyHeartRateEvents(date, false)
                    }
                    // The physical heart rate call takes only the date, unlike the body call,
                    // which also passes false.
                    bodyStatus.or(syncStep(date, "HEART_RATE_PHYSICAL_EVENT") {
                        SessionLoader.loadPhysicalHeartRateEventSession(context).syncPhysicalHeartRateEvents(date)
                    })
                }
                SHSyncType.Event.HYDRATION -> syncStep(date, "HYDRATION_EVENT") {
                    SessionLoader.loadHydrationEventSession(context).syncHydrationEvent(date, false)
                }
                SHSyncType.Event.NUTRITION -> syncStep(date, "NUTRITION_EVENT") {
                    SessionLoader.loadNutritionEventSession(context).syncNutritionEvent(date, false)
                }
                SHSyncType.Event.OXYGENATION -> {
                    // Oxygenation combines the body and the physical readings.
                    val bodyStatus = syncStep(date, "OXYGENATION_BODY_EVENT") {
                        SessionLoader.loadBodyOxygenationEventSession(context).syncBodyOxygenationEvents(date, false)
                    }
                    // Oxygenation follows the heart rate pattern: the physical oxygenation sync
                    // runs only if the body step did not throw.
                    bodyStatus.or(syncStep(date, "OXYGENATION_PHYSICAL_EVENT") {
                        SessionLoader.loadPhysicalOxygenationEventSession(context).syncOxygenationEvents(date)
                    })
                }
                SHSyncType.Event.TEMPERATURE -> syncStep(date, "TEMPERATURE_EVENT") {
                    SessionLoader.loadTemperatureEventSession(context).syncTemperatureEvents(date, false)
                }
                SHSyncType.Event.STEPS -> syncStep(date, "STEPS_EVENT") {
                    SessionLoader.loadStepsEventSession(context).syncStepsEvent(date, false)
                }.toSyncStatus()
                SHSyncType.Event.CALORIES -> syncStep(date, "CALORIES_EVENT") {
                    SessionLoader.loadCaloriesEventSession(context).syncCaloriesEvent(date, false)
                }.toSyncStatus()
            }
            Timber.i("$date $shSyncType sync status: $status")
            Result.success(status)
        }
    }

    /**
     * Runs one Samsung sync call, logs its outcome and returns its value,
     * rethrowing the failure it carries.
     */
    private inline fun <T> syncStep(date: LocalDate, label: String, block: () -> Result<T>): T {
        Timber.i("Syncing $date $label...")
        val result = block()
        // Success is logged here, and a failure is logged on the next line before it is rethrown,
        // so every step leaves exactly one outcome line.
        if (result.isSuccess) {
            Timber.i("Finished syncing $date $label!")
        }
        result.exceptionOrNull()?.let { Timber.e("Failed to sync $date $label with error: $it") }
        // A successful Result returns its value here. A failed one throws its exception, which
        // guard in the caller then catches.
        return result.getOrThrow()
    }

    /**
     * Wraps Samsung sync calls and translates known failures into
     * typed `Result.failure`s; unknown hosts become
     * [SHTimeoutException]; cancellations propagate.
     */
    private inline fun guard(block: () -> Result<SHSyncStatus>): Result<SHSyncStatus> = try {
        block()
    } catch (e: UnknownHostException) {
        // The UnknownHostException itself is dropped here; only a new SHTimeoutException with no
        // arguments reaches the caller.
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        Result.failure(mapHealthError(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception is returned unchanged as the failure.
        Result.failure(e)
    }

    // Samsung Health error codes; any other code keeps the original exception.
    private fun mapHealthError(e: HealthDataException): Exception = when (e.errorCode) {
        2003 -> SamsungHealthNotAllowedException()
        3000 -> SamsungHealthNotInstalledException()
        3001 -> SamsungHealthOutdatedException()
        3002 -> SamsungHealthDisabledException()
        3003 -> SamsungHealthNotReadyException()
        else -> e
    }
}
