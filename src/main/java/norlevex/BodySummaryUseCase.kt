/*
 * The background sync's body summary of a day, weighed by the capacity registry as the physical
 * one is (SyncPhysicalSummaryUseCase): a day whose capacity reached 100 is not read again, a day
 * tried less than 4 hours ago waits, and each try adds 14 (no data), 10 (same data), 25 (first
 * data) or 15 (changed data). The read is FetchBodySummaryLambda.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Built by SessionLoader.loadBodySummaryUseCase, which passes Dispatchers.IO as the read
 * dispatcher. Its other parts are the capacity registry store, a body summary reader and a
 * transmitter.
 */
internal class BodySummaryUseCase(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val capacitySyncRegistryRepository: CapacitySyncSource,
    val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {
    /**
     * Only cancellation escapes as an exception. Every other outcome comes back as a Result,
     * including the two capacity skips, which report SYNCED without reading. Each failure is
     * logged both to the injected logger and to Timber before it is returned.
     */
    suspend fun syncBodySummary(date: LocalDate, weights: BackgroundSyncWeights): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            Result.success(performSync(date))
        } catch (e: UnknownHostException) {
            // A host name that cannot be resolved is reported as SHTimeoutException, so callers
            // see lost network as a timeout.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(
                when (e.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                },
            )
        } catch (e: Exception) {
            // Cancellation has to reach the coroutine for it to stop, so it is rethrown instead of
            // being wrapped in a failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // On success exceptionOrNull is null, so nothing is logged.
        result.exceptionOrNull()?.let { throwable ->
            val message = "Failed to sync body summary for date: $date"
            logger.logError(throwable, message)
            Timber.e(throwable, message)
        }
        return result
    }

    /**
     * The capacity cap is checked before the 4-hour wait, and only a day that passes both is read.
     * Example: a registry at 98 last tried 5 hours ago is read; with no data it rises to 112, and
     * every later call stops at the cap.
     */
    private suspend fun performSync(date: LocalDate): SHSyncStatus {
        // A failed lookup counts the same as no registry. The day is then read, and any data found
        // is treated as first data.
        val registry = capacitySyncRegistryRepository.fetchCapacity(DataType.BODY_SUMMARY, date).getOrNull()
        if (registry != null && registry.capacity >= 100) {
            logger.logInfo("Capacity (${registry.capacity}) for body summary of: $date")
            return SHSyncStatus.SYNCED
        }
        // toHours truncates, so 3 h 59 min still waits and 4 h 0 min goes on. A lastTry later than
        // now gives a negative count, which also waits.
        if (registry != null && Duration.between(registry.lastTry, Instant.now()).toHours() < 4) {
            logger.logInfo("Last try for body summary of: $date")
            return SHSyncStatus.SYNCED
        }
        logger.logInfo("Syncing body summary for date: $date")
        // A date outside the 0 to 180 day window throws here, before any read. The catch in
        // syncBodySummary turns it into a failure, and no registry is written.
        val interval = buildSummaryIntervalUseCase(date).getOrThrow()
        // The read runs on the injected dispatcher. A null result means there was no body summary
        // for the interval.
        val bodySummary = withContext(coroutineDispatcher) { FetchBodySummaryLambda(this@BodySummaryUseCase, interval)() }
        // Only the summary's hashCode is stored, so a change is detected by hash equality, not by
        // comparing fields.
        val hash = bodySummary?.hashCode()
        val (increment, status) = when {
            bodySummary == null -> 14 to SHSyncStatus.RECORDS_NOT_FOUND
            // Unchanged data is not uploaded again. It still adds 10 and refreshes lastTry.
            registry != null && hash == registry.lastHash -> 10 to SHSyncStatus.SYNCED
            else -> {
                // If the upload fails, getOrThrow throws before the registry is built. The stored
                // registry then keeps its previous values.
                transmissionRepository.uploadBodySummary(bodySummary, true, false).getOrThrow()
                (if (registry?.lastHash == null) 25 else 15) to SHSyncStatus.SYNCED
            }
        }
        // lastHash keeps the old hash when nothing was read. Example: two empty tries give
        // capacity 28 with no hash; first data then gives 53 and stores its hash; an unchanged
        // read after that makes 63.
        val newRegistry = CapacitySyncRegistry(
            dataType = DataType.BODY_SUMMARY,
            date = date,
            lastTry = Instant.now(),
            lastHash = hash ?: registry?.lastHash,
            capacity = (registry?.capacity ?: 0) + increment,
        )
        // Saved after every read, empty ones included, so the new lastTry restarts the 4-hour
        // wait.
        capacitySyncRegistryRepository.saveCapacity(newRegistry)
        logger.logInfo("Body summary registry: $newRegistry")
        return status
    }
}
