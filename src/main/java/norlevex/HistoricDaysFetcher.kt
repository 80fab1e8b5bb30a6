/*
 * Decides how many days of history to sync and caches a remotely fetched value. getHistoricDays
 * reads the last fetch time from preferences and reuses the stored value while that fetch is
 * recent. Otherwise, fetchHistoricDays asks the config fetcher, clamps the answer, saves it to the
 * secret store and records the fetch time.
 */
package norlevex

import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlin.ranges.coerceIn
import timber.log.Timber

internal class HistoricDaysFetcher(
    private val logger: Logger,
    private val clock: Clock,
    private val configRepository: ConfigFetcher,
    private val secretRepository: ConfigurationRepository,
    private val preferences: RookPreferences
) {

    /**
     * Returns the historic sync configuration.
     * - Uses the last saved number of historic days while the last fetch is recent.
     * - Fetches a new value once the last fetch is older than [TimeConstants.ONE_DAY].
     * - Retries the fetch next time if unsuccessful.
     */
    suspend fun getHistoricDays(): BackgroundSyncConfig {
            val lastFetch = preferences.getPreferencesInstance().getLong("historic_days_last_fetch", 0L).let { millis ->
                if (millis == 0L) null else Instant.ofEpochMilli(millis)
            }

            val timeSinceLastFetch = lastFetch?.let { Duration.between(it, Instant.now(clock)) }

            // A fetch is forced when there is no timestamp, when the last fetch lies in the future
            // (a negative duration) or when it is at least the interval old. A null stored value
            // also falls through to fetching.
            val historicDays = secretRepository.takeUnless {
                timeSinceLastFetch == null ||
                        timeSinceLastFetch.isNegative ||
                        timeSinceLastFetch >= TimeConstants.ONE_DAY
            }?.getHistoricDays() ?: fetchHistoricDays()

            return BackgroundSyncConfig(historicDays, BackgroundSyncWeights())
    }

    suspend fun fetchHistoricDays(): Int {
        return configRepository.fetchConfig().getOrElse { exception ->
            @Suppress("MaxLineLength")
            val logMessage = "Failed to fetch historic days, using default value!"
            logger.logError(exception, logMessage)
            Timber.e(exception, logMessage)
            // This returns from fetchHistoricDays itself, so the fallback is not clamped or saved
            // and the timestamp stays unchanged, which makes the next call fetch again.
            return 29
        }.coerceIn(0, 180)
            .also {
                secretRepository.saveHistoricDays(it)
                preferences.getPreferencesInstance().edit()
                    .putLong(
                        "historic_days_last_fetch",
                        Instant.now(clock).toEpochMilli(),
                    )
                    .apply()
            }
    }
}
