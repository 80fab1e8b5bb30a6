/*
 * The background sync's capacity-weighed body summary sync for one date, the body twin of
 * SyncPhysicalSummaryUseCase: the date's capacity registry decides whether to read again (every
 * four hours until the capacity reaches 100), FetchBodySummaryLambda reads, new or changed data is
 * uploaded, and each try adds to the registry's capacity. Failures come back as a failed Result.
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

internal class BodySummaryUseCase(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val capacitySyncRegistryRepository: CapacitySyncSource,
    val bodySummaryRepository: BodySummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    suspend fun syncBodySummary(date: LocalDate, weights: Clannad): Result<SHSyncStatus> {
        val result: Result<SHSyncStatus> = try {
            Result.success(performSync(date))
        } catch (exception: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(
                when (exception.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> exception
                }
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
        result.exceptionOrNull()?.let { throwable ->
            val message = "Failed to sync body summary for date: $date"
            logger.logError(throwable, message)
            Timber.e(throwable, message)
        }
        return result
    }

    private suspend fun performSync(date: LocalDate): SHSyncStatus {
        val registry = capacitySyncRegistryRepository.fetchCapacity(DataType.BODY_SUMMARY, date).getOrNull()
        if (registry != null && registry.capacity >= SYNC_COMPLETED_CAPACITY) {
            logger.logInfo("Capacity (${registry.capacity}) for body summary of: $date")
            return SHSyncStatus.SYNCED
        }
        if (registry != null) {
            val hoursSinceLastTry = Duration.between(registry.lastTry, Instant.now()).toHours().toInt()
            if (hoursSinceLastTry < SYNC_BACKOFF_HOURS) {
                logger.logInfo("Last try ($hoursSinceLastTry) for body summary of: $date")
                return SHSyncStatus.SYNCED
            }
        }

        logger.logInfo("Syncing body summary for date: $date")
        val interval = buildSummaryIntervalUseCase(date).getOrThrow()
        val bodySummary = withContext(coroutineDispatcher) { FetchBodySummaryLambda(this@BodySummaryUseCase, interval)() }
        val (capacity, lastHash, status) = when {
            bodySummary == null -> Triple(CAPACITY_NO_DATA_INCREMENT, registry?.lastHash, SHSyncStatus.RECORDS_NOT_FOUND)
            registry?.lastHash != null && bodySummary.hashCode() == registry.lastHash ->
                Triple(CAPACITY_SAME_DATA_INCREMENT, registry.lastHash, SHSyncStatus.SYNCED)
            else -> {
                // The upload comes first: if it fails, no registry is saved and the data is tried again.
                transmissionRepository.uploadBodySummary(bodySummary, true, false).getOrThrow()
                val increment = if (registry?.lastHash == null) CAPACITY_NEW_DATA_INCREMENT else CAPACITY_DIFFERENT_DATA_INCREMENT
                Triple(increment, bodySummary.hashCode(), SHSyncStatus.SYNCED)
            }
        }
        val newRegistry = CapacitySyncRegistry(
            dataType = DataType.BODY_SUMMARY,
            date = date,
            lastTry = Instant.now(),
            lastHash = lastHash,
            capacity = (registry?.capacity ?: 0) + capacity,
        )
        capacitySyncRegistryRepository.saveCapacity(newRegistry)
        logger.logInfo("Body summary registry: $newRegistry")
        return status
    }

    private companion object {
        const val SYNC_COMPLETED_CAPACITY = 100
        const val SYNC_BACKOFF_HOURS = 4
        const val CAPACITY_NO_DATA_INCREMENT = 14
        const val CAPACITY_SAME_DATA_INCREMENT = 10
        const val CAPACITY_NEW_DATA_INCREMENT = 25
        const val CAPACITY_DIFFERENT_DATA_INCREMENT = 15
    }
}
