/*
 * Decides, for one date, whether to read sleep summaries from Samsung Health again and transmit
 * them, using a stored capacity registry as a throttle. syncSleepSummaries loads the date's
 * registry, builds a read interval through buildSummaryIntervalUseCase, reads summaries on the
 * injected dispatcher and sends each one through transmissionRepository. After each attempt it
 * saves a registry with a fresh try time, a hash of the fetched list and a higher capacity. Once
 * capacity reaches 200, or fewer than four whole hours have passed since the last try, no read is
 * made. Every failure is caught and returned as a failed Result, with Samsung Health error codes
 * remapped to SDK exceptions.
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.UnknownHostException
import java.time.Duration
import java.time.Instant.now
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own, so each call's throttling depends only on the registry saved for that
 * date.
 */
class SyncSleepSummariesUseCase(
    private val logger: TimberLogger,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val capacitySyncRegistryRepository: CapacitySyncSource,
    private val sleepSummaryRepository: SleepSummaryRepository,
    private val transmissionRepository: TransmissionRepository,
    private val buildSummaryIntervalUseCase: BuildSummaryIntervalUseCase,
) {
    /**
     * Returns SYNCED when data was sent, when nothing changed, or when the call is throttled. It
     * returns RECORDS_NOT_FOUND only when a read came back empty. Cancellation is rethrown rather
     * than wrapped.
     */
    suspend fun syncSleepSummaries(
        date: LocalDate,
        weights: BackgroundSyncWeights,
    ): Result<SHSyncStatus> {

        val result = try {
            // getOrNull makes a failed registry lookup behave the same as a missing record, so a
            // first-time sync runs.
            val registry =
                capacitySyncRegistryRepository.fetchCapacity(DataType.SLEEP_SUMMARY, date).getOrNull()
            val status = when {

                // WE HAVE NO RECORD YET
                registry == null -> {
                    logger.logInfo("Syncing sleep summaries for date: $date")
                    // A failed interval build throws here and is caught below as a failed Result,
                    // before any read or save.
                    val interval = buildSummaryIntervalUseCase(date).getOrThrow()
                    logger.logInfo("Fetching sleep summaries for interval: $interval")
                    // The read runs on the injected dispatcher, so the calling coroutine's context
                    // is not used for it.
                    val sleepSummaries = withContext(coroutineDispatcher) {
                        sleepSummaryRepository.readSleepSummaries(interval)
                    }

                    when {

                        // --- WE FETCHED NO SLEEP DATA
                        sleepSummaries.isEmpty() -> {
                            // An empty first read still writes a registry, which starts the
                            // four-hour wait and capacity counting. lastHash stays null, so the
                            // next non-empty read is handled as first data (+25).
                            val newRegistry = CapacitySyncRegistry(
                                dataType = DataType.SLEEP_SUMMARY,
                                date = date,
                                lastTry = now(),
                                lastHash = null,
                                capacity = 14
                            )
                            capacitySyncRegistryRepository.saveCapacity(newRegistry)
                            logger.logInfo("No data for sleep summaries: $newRegistry")
                            SHSyncStatus.RECORDS_NOT_FOUND
                        }

                        // --- WE FETCHED SOME DATA
                        else -> {
                            // map starts every transmission before forEach checks any result. If
                            // one fails, getOrThrow throws only after all have run, and no
                            // registry is saved, so the whole list is sent again on the next due
                            // try.
                            sleepSummaries.map {
                                transmissionRepository.uploadSleepSummary(
                                    entity = it,
                                    isHistory = true,
                                    isPreExistingData = false
                                )
                            }.forEach { it.getOrThrow() }
                            // The list's hashCode is built from its elements' hashCode in order.
                            // Fetched data counts as unchanged only if that combined value
                            // matches.
                            val newHash = sleepSummaries.hashCode()

                            // SAVE NEW REGISTRY WITH FRESH HASH
                            val newRegistry = CapacitySyncRegistry(
                                dataType = DataType.SLEEP_SUMMARY,
                                date = date,
                                lastTry = now(),
                                lastHash = newHash,
                                capacity = 25
                            )
                            // Capacity starts at 25 here. With data that changes on every try
                            // (+15), it reaches 200 after twelve more tries: 25 + 12 × 15 = 205.
                            capacitySyncRegistryRepository.saveCapacity(newRegistry)
                            logger.logInfo("New data for sleep summaries: $newRegistry")

                            SHSyncStatus.SYNCED
                        }
                    }
                }

                // ALREADY FULLY SYNCED
                registry.capacity >= 200 -> {
                    // 200 is the cap. Once reached, the date is never read again, whatever the
                    // last try time.
                    logger.logInfo("Capacity (${registry.capacity}) for sleep summaries of: $date")
                    SHSyncStatus.SYNCED
                }

                // CAN SYNC NEW DATA (EVERY 4 HOURS)
                else -> {
                    // toHours truncates toward zero, so a gap of 3 h 59 min gives 3 and is still
                    // skipped. A lastTry in the future gives a negative value, which is also
                    // skipped.
                    val hoursSinceLastTry = Duration.between(registry.lastTry, now()).toHours().toInt()

                    when {
                        // TOO SOON TO SYNC NEW DATA, AS LAST TRY IS LESS THAN 4 HOURS
                        hoursSinceLastTry < 4 -> {
                            logger.logInfo("Last try ($hoursSinceLastTry) for sleep summaries of: $date")
                            SHSyncStatus.SYNCED
                        }

                        // SHOULD SYNC
                        else -> {
                            logger.logInfo("Syncing sleep summaries for date: $date")
                            val interval = buildSummaryIntervalUseCase(date).getOrThrow()
                            logger.logInfo("Fetching sleep summaries for interval: $interval")
                            val sleepSummaries = withContext(coroutineDispatcher) {
                                sleepSummaryRepository.readSleepSummaries(interval)
                            }

                            when {

                                // --- WE FETCHED NO SLEEP DATA
                                sleepSummaries.isEmpty() -> {

                                    // UPDATE REGISTRY WITHOUT CHANGING HASH
                                    val newRegistry = registry.copy(
                                        lastTry = now(),
                                        capacity = registry.capacity + 14
                                    )
                                    // An empty read keeps the old hash and adds 14. Starting from
                                    // 14, a date that stays empty reaches 210 after 15 tries in
                                    // total.
                                    capacitySyncRegistryRepository.saveCapacity(newRegistry)
                                    logger.logInfo("No data for sleep summaries: $newRegistry")
                                    SHSyncStatus.RECORDS_NOT_FOUND
                                }

                                // --- WE FETCHED SOME DATA
                                else -> {
                                    // Compared only when a previous hash exists. A null lastHash
                                    // always falls through to transmitting.
                                    val newHash = sleepSummaries.hashCode()

                                    // WE HAVE THE SAME DATA AS IN THE LAST TRY
                                    if (registry.lastHash != null && newHash == registry.lastHash) {

                                        // UPDATE REGISTRY WITHOUT CHANGING HASH
                                        val newRegistry = registry.copy(
                                            lastTry = now(),
                                            capacity = registry.capacity + 10
                                        )
                                        // Data that has not changed is not transmitted again, and
                                        // only adds 10 to capacity. From 25 that takes 18 more
                                        // tries to reach 205.
                                        capacitySyncRegistryRepository.saveCapacity(newRegistry)
                                        logger.logInfo("Same data for sleep summaries: $newRegistry")
                                        SHSyncStatus.SYNCED

                                    }

                                    // WE HAVE NEW DATA
                                    else {

                                        // Same transmit-all-then-check pattern as the first sync.
                                        // A failure leaves lastTry unchanged, so the date is due
                                        // again at once on the next call.
                                        sleepSummaries.map {
                                            transmissionRepository.uploadSleepSummary(
                                                entity = it,
                                                isHistory = true,
                                                isPreExistingData = false
                                            )
                                        }.forEach { it.getOrThrow() }

                                        when {

                                            // --- WE HAD NO HASH
                                            registry.lastHash == null -> {

                                                // SAVE REGISTRY WITH HASH AND UPDATED CAPACITY
                                                val newRegistry = registry.copy(
                                                    lastTry = now(),
                                                    lastHash = newHash,
                                                    capacity = registry.capacity + 25
                                                )
                                                // Here the first data arrives after earlier empty
                                                // tries, so it earns the same +25 as data found on a
                                                // first sync.
                                                capacitySyncRegistryRepository.saveCapacity(
                                                    newRegistry
                                                )
                                                logger.logInfo("New data for sleep summaries: $newRegistry")
                                            }

                                            // --- HAS HASH AND IT HAS CHANGED
                                            else -> {

                                                // UPDATE REGISTRY WITH NEW HASH AND CAPACITY
                                                val newRegistry = registry.copy(
                                                    lastTry = now(),
                                                    lastHash = newHash,
                                                    capacity = registry.capacity + 15
                                                )
                                                // A changed hash adds 15, less than first data (+25)
                                                // but more than unchanged data (+10).
                                                capacitySyncRegistryRepository.saveCapacity(
                                                    newRegistry
                                                )
                                                logger.logInfo("Different data for sleep summaries: $newRegistry")
                                            }
                                        }

                                        // Both hash branches return SYNCED, and that happens only
                                        // after every transmission succeeded.
                                        SHSyncStatus.SYNCED
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only this path yields success. Every thrown error below becomes a failure.
            Result.success(status)

        } catch (e: UnknownHostException) {

            // HOST COULD NOT BE RESOLVED
            Result.failure(SHTimeoutException())

        } catch (e: HealthDataException) {

            // REMAP SAMSUNG HEALTH ERROR CODES TO SDK EXCEPTIONS
            Result.failure(
                when (e.errorCode) {
                    // Only these five codes map to SDK exceptions. Any other HealthDataException
                    // is returned as it is.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> e
                }
            )

        } catch (e: Exception) {
            // The coroutine CancellationException is this java.util.concurrent type, so rethrowing
            // it keeps coroutine cancellation working instead of turning it into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Every failure, including remapped ones, is logged twice, through the injected logger and
        // through Timber. The Result is then returned unchanged.
        return result.onFailure {
            val message = "Failed to sync sleep summaries for date: $date"
            logger.logError(it, message)
            Timber.e(it, message)
        }
    }

}
