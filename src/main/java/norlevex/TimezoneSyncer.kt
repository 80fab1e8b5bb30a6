/*
 * Uploads the device's current timezone for the registered client and user, skipping the upload
 * when the value last stored in shared preferences already matches. Credentials come from the
 * secret repository, the upload goes through the user repository, and the last-synced value lives
 * in preferences. Every outcome comes back as a Result, and errors are translated, logged and
 * returned rather than thrown, except for cancellation.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import timber.log.Timber

internal class TimezoneSyncer(
    private val logger: TimberLogger,
    private val preferences: RookPreferences,
    private val secretRepository: ConfigurationRepository,
    private val userRepository: RookUserRepository,
) {
    /**
     * forceSync uploads even when the stored timezone equals the current one.
     */
    suspend fun syncTimezone(forceSync: Boolean = false): Result<Unit> {
        val result: Result<Unit> =
            try {
                // run gives return@run a target, so missing credentials or a skipped sync end the
                // block early with a Result that still reaches the failure logging below.
                run {
                    val clientUuid = secretRepository.getClientUuid()
                        ?: return@run SHNotInitializedException().failure()

                    val userId = secretRepository.getUserId()
                        ?: return@run SHUserNotInitializedException().failure()

                    val currentTimezone = TimeZoneUtils.currentZoneInfo()
                    // When nothing is stored yet, lastSynced is null, which never equals the
                    // current zone, so the first call always uploads.
                    val lastSynced = preferences.getPreferencesInstance()
                        .getString("last_synced_timezone", null)
                        ?.let(TimeZoneUtils::parseZoneInfo)

                    // Apart from this skip, getOrThrow throws on a failed upload before the
                    // preference is written, so the old value stays stored and the next call tries
                    // again.
                    if (!forceSync && lastSynced == currentTimezone) {
                        logger.logInfo("Timezone already synced, skipping")
                        return@run Result.success(Unit)
                    }

                    userRepository
                        .uploadUserTimezone(clientUuid, userId, currentTimezone)
                        .getOrThrow()
                    preferences
                        .setLastSyncedTimezone("${currentTimezone.timezone}|${currentTimezone.offset}")

                    logger.logInfo("Timezone information updated")
                    Result.success(Unit)
                }
            } catch (exception: UnknownHostException) {
                // A host lookup failure, as when the device has no network, is reported as a
                // timeout exception instead of being passed through.
                Result.failure(exception.toTimeoutException())
            } catch (exception: HealthDataException) {
                // Samsung Health error codes mapped to SDK exceptions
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
                // Cancellation is rethrown so the calling coroutine stops instead of receiving a
                // failure Result.
                if (exception is CancellationException) throw exception
                Result.failure(exception)
            }

        // Every failure, including the early credential checks, is logged through both the logger
        // and Timber before it is returned.
        result.onFailure { throwable ->
            val message = "Failed to update timezone information with error:"
            logger.logError(throwable, message)
            Timber.e(throwable, message)
        }
        return result
    }
}
