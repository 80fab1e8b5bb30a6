/*
 * Switches the SDK to a new user ID. invoke trims and checks the ID, authorizes, and returns early
 * when it matches the stored one. Otherwise it uploads the old user's pending logs, clears stored
 * identity and sync state, registers the new user, then saves the ID with today's date and
 * notifies. Every step runs inside runCatchingSuspendable, so the first failure ends the sequence
 * as a failed Result.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import timber.log.Timber

internal class UserIdUpdater(
    private val logger: Logger,
    private val coroutineLauncher: ScopeHolder,
    private val userRepository: RookUserRepository,
    private val secretRepository: ConfigurationRepository,
    private val dailySyncRegistryRepository: DailySyncRepository,
    private val capacitySyncRegistryRepository: HealthCapacitySync,
    private val authorizationRepository: AuthorizationManager,
    private val changeSamsungHealthStatusUseCase: ChangeStatusUseCase,
    private val syncUserTimeZoneUseCase: TimezoneSyncer,
    private val preferences: RookPreferences,
    private val remoteLogger: LogUploadManager,
    private val webhookLogger: HealthSyncManager,
) {
    suspend operator fun invoke(userId: String): Result<Unit> = runCatchingSuspendable {
        // Trimming first means that " abc " and "abc" count as the same ID in the equality check,
        // and the ID is saved without the spaces.
        val newUserId = userId.trim()

        // region Safety and requirements checks asserts
        if (newUserId.isBlank()) {
            // error throws IllegalStateException, which the wrapper returns as a failed Result
            // instead of letting it escape.
            error("userID cannot be empty")
        }
        authorizationRepository.authorizeUsers()

        val savedUserId = secretRepository.getUserId()
        if (savedUserId == newUserId) {
            logger.logInfo("The stored user ID ($savedUserId) is the same as the new one ($newUserId), skipping...")
            return@runCatchingSuspendable Unit
        }
        // endregion

        if (savedUserId != null) {
            // The inner wrapper only logs an upload failure, so that failure does not stop the
            // switch.
            runCatchingSuspendable { remoteLogger.uploadPendingLogs() }.onFailure {
                Timber.e(it, "Failed to upload pending remote logs of user ID ($savedUserId)")
            }
        }

        // region Reset user related data
        secretRepository.run {
            // The ID is removed before the new registration. If a later step fails, no ID stays
            // stored, so a retry with the same ID is not skipped.
            deleteUserId()
            deleteRegistrationDate()
        }
        dailySyncRegistryRepository.deleteAllRecords().getOrThrow()
        capacitySyncRegistryRepository.deleteAllRecords().getOrThrow()
        preferences.clearSyncState()

        // endregion

        // region New user registration
        userRepository.registerUser(newUserId).getOrThrow()

        // getOrThrow turns a failed Result into an exception, which the outer wrapper catches, so
        // the update ends at that step.
        changeSamsungHealthStatusUseCase(enabled = true, newUserId = newUserId).getOrThrow()
        secretRepository.run {
            saveUserId(newUserId)
            saveRegistrationDate(LocalDate.now())
        }
        remoteLogger.triggerUpload()

        // endregion

        webhookLogger.notifyUserCreated()

        // Nothing checks the result of the timezone sync here.
        coroutineLauncher.launchBlock {
            syncUserTimeZoneUseCase.syncTimezone()
        }

        logger.logInfo("User ID ($newUserId) updated successfully!")
    }

    // Maps network and Samsung Health errors to SDK exceptions; cancellation is rethrown
    private inline fun <T> runCatchingSuspendable(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // For example, an error code of 3000 yields SamsungHealthNotInstalledException, while
            // an unlisted code keeps the original exception.
            val mapped: Exception = when (e.errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mapped)
        } catch (e: Exception) {
            // This rethrow keeps coroutine cancellation working, because the exception is not
            // turned into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
