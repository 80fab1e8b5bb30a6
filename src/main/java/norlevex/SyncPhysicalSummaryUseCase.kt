/*
 * Decides whether one day's physical summary needs to be read and uploaded, using a stored per-day
 * capacity registry as a score of how settled that day is. syncPhysicalSummary runs performSync,
 * which first loads the registry. It then either returns early, or builds the day's intervals,
 * reads the summary on the injected dispatcher, transmits it and saves an updated registry. Each
 * outcome adds a fixed increment to the capacity; once the capacity reaches the completion
 * threshold, the day is reported as synced without reading. Errors other than cancellation become
 * a failed Result and are logged.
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
 * Keeps no mutable state of its own; all progress between calls lives in the registry held by
 * capacitySyncRegistryRepository.
 */
internal class SyncPhysicalSummaryUseCase(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val capacitySyncRegistryRepository: HealthCapacitySync,
    val physicalSummaryRepository: PhysicalSummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {

    /**
     * Returns the status from performSync wrapped in a Result, or a failure holding a mapped
     * exception; every failure is also written to both the logger and Timber with the date.
     */
    suspend fun syncPhysicalSummary(
        date: LocalDate,
        capacityConfiguration: BackgroundSyncWeights,
    ): Result<SHSyncStatus> {
        // The specific UnknownHostException and HealthDataException clauses must stay before the
        // general Exception clause, which would otherwise catch them first.
        val result: Result<SHSyncStatus> = try {
            Result.success(performSync(date))
        } catch (exception: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(exception.mapHealthDataException())
        } catch (exception: Exception) {
            // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead
            // of reporting an ordinary failure.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        result.exceptionOrNull()?.let { throwable ->
            val message = "Failed to sync physical summary for date: $date"
            logger.logError(throwable, message)
            Timber.e(throwable, message)
        }

        return result
    }

    /**
     * Picks one of three paths by registry: none yet, capacity at or above the threshold, or
     * partial capacity subject to the backoff window.
     */
    private suspend fun performSync(date: LocalDate): SHSyncStatus {
        // getOrNull turns a failed fetch into null, so a failed fetch is handled exactly like a
        // day with no registry and starts a fresh one.
        val capacitySyncRegistry = capacitySyncRegistryRepository.fetchCapacity(
            type = DataType.PHYSICAL_SUMMARY,
            date = date,
        ).getOrNull()

        return when {
            capacitySyncRegistry == null -> {
                logger.logInfo("Syncing physical summary for date: $date")
                val interval =
                    buildSummaryIntervalUseCase(startOfDay = date).getOrThrow()
                logger.logInfo(
                    message = "Fetching physical summary for interval: $interval",
                )
                // The repository read runs on the injected dispatcher; a null result means no
                // summary was found for the intervals.
                val physicalSummary = withContext(coroutineDispatcher) {
                    PhysicalSummaryLambda(this@SyncPhysicalSummaryUseCase, interval)()
                }

                // A first empty read still creates a registry, starting at 14, so later empty
                // tries count up: at 14 per try the capacity reaches 112 on the eighth try,
                // passing the threshold of 100.
                if (physicalSummary == null) {
                    val newCapacitySyncRegistry = CapacitySyncRegistry(
                        dataType = DataType.PHYSICAL_SUMMARY,
                        date = date,
                        lastTry = Instant.now(),
                        lastHash = null,
                        capacity = CAPACITY_NO_DATA_INCREMENT,
                    )
                    capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                    logger.logInfo("No data for physical summary: $newCapacitySyncRegistry")
                    SHSyncStatus.RECORDS_NOT_FOUND
                } else {
                    // Transmission happens before saving, so if getOrThrow throws, no registry is
                    // written and the next call treats the day as new again.
                    transmissionRepository.uploadPhysicalSummary(physicalSummary, true, false).getOrThrow()

                    val newCapacitySyncRegistry = CapacitySyncRegistry(
                        dataType = DataType.PHYSICAL_SUMMARY,
                        date = date,
                        lastTry = Instant.now(),
                        lastHash = physicalSummary.hashCode(),
                        capacity = CAPACITY_NEW_DATA_INCREMENT,
                    )
                    capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                    logger.logInfo("New data for physical summary: $newCapacitySyncRegistry")
                    SHSyncStatus.SYNCED
                }
            }

            // Once the threshold is reached, the day is reported as synced with no read or upload;
            // for example, a registry at 105 short-circuits here.
            capacitySyncRegistry.capacity >= SYNC_COMPLETED_CAPACITY -> {
                logger.logInfo("Capacity (${capacitySyncRegistry.capacity}) for physical summary of: $date")
                SHSyncStatus.SYNCED
            }

            else -> {
                // Skip the sync while the last try is more recent than the backoff window
                val hoursSinceLastTry = Duration.between(
                    capacitySyncRegistry.lastTry,
                    Instant.now(),
                ).toHours().toInt()
                // toHours truncates, so 3h59m since the last try counts as 3 and the sync is still
                // skipped; a lastTry later than now gives a negative value and is also skipped.
                if (hoursSinceLastTry < SYNC_BACKOFF_HOURS) {
                    logger.logInfo("Last try ($hoursSinceLastTry) for physical summary of: $date")
                    return SHSyncStatus.SYNCED
                }

                logger.logInfo("Syncing physical summary for date: $date")
                val interval =
                    buildSummaryIntervalUseCase(startOfDay = date).getOrThrow()
                logger.logInfo(
                    message = "Fetching physical summary for interval: $interval",
                )
                val physicalSummary = withContext(coroutineDispatcher) {
                    PhysicalSummaryLambda(this@SyncPhysicalSummaryUseCase, interval)()
                }

                when {
                    // An empty read on an existing registry keeps its lastHash and only adds the
                    // no-data increment.
                    physicalSummary == null -> {
                        val newCapacitySyncRegistry =
                            capacitySyncRegistry.copy(
                                lastTry = Instant.now(),
                                capacity = capacitySyncRegistry.capacity + CAPACITY_NO_DATA_INCREMENT,
                            )
                        capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                        logger.logInfo("No data for physical summary: $newCapacitySyncRegistry")
                        SHSyncStatus.RECORDS_NOT_FOUND
                    }

                    // Identical data, judged by a hashCode equal to the stored hash, is not resent
                    // and adds 10, so a day first saved at 25 reaches 105 after eight unchanged
                    // reads.
                    physicalSummary.hashCode() == capacitySyncRegistry.lastHash -> {
                        val newCapacitySyncRegistry =
                            capacitySyncRegistry.copy(
                                lastTry = Instant.now(),
                                capacity = capacitySyncRegistry.capacity + CAPACITY_SAME_DATA_INCREMENT,
                            )
                        capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                        logger.logInfo("Same data for physical summary: $newCapacitySyncRegistry")
                        SHSyncStatus.SYNCED
                    }

                    else -> {
                        // Same ordering as in the first-try branch: a failed upload leaves the
                        // registry untouched, so the data is retried after the backoff window.
                        transmissionRepository.uploadPhysicalSummary(physicalSummary, true, false).getOrThrow()

                        // A null stored hash means earlier tries found nothing, so the first real
                        // data earns the larger new-data increment of 25; data that replaces an
                        // earlier upload earns 15.
                        when (capacitySyncRegistry.lastHash) {
                            null -> {
                                val newCapacitySyncRegistry = capacitySyncRegistry.copy(
                                    lastTry = Instant.now(),
                                    lastHash = physicalSummary.hashCode(),
                                    capacity = capacitySyncRegistry.capacity + CAPACITY_NEW_DATA_INCREMENT,
                                )
                                capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                                logger.logInfo("New data for physical summary: $newCapacitySyncRegistry")
                                SHSyncStatus.SYNCED
                            }

                            else -> {
                                val newCapacitySyncRegistry = capacitySyncRegistry.copy(
                                    lastTry = Instant.now(),
                                    lastHash = physicalSummary.hashCode(),
                                    capacity = capacitySyncRegistry.capacity + CAPACITY_DIFFERENT_DATA_INCREMENT,
                                )
                                capacitySyncRegistryRepository.saveCapacity(newCapacitySyncRegistry)
                                logger.logInfo("Different data for physical summary: $newCapacitySyncRegistry")
                                SHSyncStatus.SYNCED
                            }
                        }
                    }
                }
            }
        }
    }

    // Maps Samsung Health error codes to the SDK's own exceptions
    private fun HealthDataException.mapHealthDataException(): Exception =
        when (errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }

    /**
     * Capacity is an integer score per date and type; each try adds one increment, and comparing
     * the sum with SYNC_COMPLETED_CAPACITY decides when reading stops.
     */
    private companion object {
        const val SYNC_COMPLETED_CAPACITY = 100
        /**
         * Minimum number of whole hours between tries for a day whose capacity is still below the
         * threshold.
         */
        const val SYNC_BACKOFF_HOURS = 4
        const val CAPACITY_NO_DATA_INCREMENT = 14
        const val CAPACITY_SAME_DATA_INCREMENT = 10
        const val CAPACITY_NEW_DATA_INCREMENT = 25
        const val CAPACITY_DIFFERENT_DATA_INCREMENT = 15
    }
}
