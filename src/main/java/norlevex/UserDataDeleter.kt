/*
 * Deletes the current user's data by authorizing, unregistering any stored user remotely and
 * uploading their logs, then clearing the local ID, registration date, sync records and sync
 * state. All steps run in order inside one try, so the first exception or failed Result stops the
 * rest and is returned as a failed Result. Unknown-host errors become SHTimeoutException, Samsung
 * Health errors go through the code mapping below, and coroutine cancellation is rethrown instead
 * of wrapped.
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
import java.util.concurrent.CancellationException
import timber.log.Timber

internal class UserDataDeleter(
    private val logger: Logger,
    private val secretRepository: ConfigurationRepository,
    private val userRepository: RookUserRepository,
    private val authorizationRepository: AuthorizationManager,
    private val dailySyncRegistryRepository: DailySyncRepository,
    private val capacitySyncRegistryRepository: HealthCapacitySync,
    private val preferences: RookPreferences,
    private val remoteLogger: LogUploadManager,
    private val webhookLogger: HealthSyncManager
) {

    internal suspend fun deleteUserData(): Result<Unit> =
        try {
            authorizationRepository.authorizeUsers()

            val storedUserId = secretRepository.getUserId()

            // With no stored ID the remote steps are skipped, but the local cleanup below still
            // runs, and the final log then prints "null".
            if (storedUserId == null) {
                logger.logInfo("No stored user ID found, skipping unregistration...")
            } else {
                // A failed unregistration throws here, before the stored ID is deleted, so a later
                // call can still find the ID and retry.
                userRepository.unregisterUser(storedUserId).getOrThrow()

                // Upload pending logs
                val uploadResult =
                    try {
                        remoteLogger.uploadPendingLogs()
                        Result.success(value = Unit)
                    } catch (e: UnknownHostException) {
                        Result.failure(exception = SHTimeoutException())
                    } catch (e: HealthDataException) {
                        Result.failure(exception = e.toSamsungHealthException())
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Result.failure(exception = e)
                    }

                // An upload failure is only logged and does not stop the deletion, unlike every
                // other step.
                uploadResult.onFailure {
                    Timber.e(it, "Failed to upload pending remote logs of user ID ($storedUserId)")
                }

                // The ID is deleted only after the remote unregistration has succeeded.
                secretRepository.deleteUserId()
                remoteLogger.uploadForUser(storedUserId)
                webhookLogger.notifyUserDeleted(storedUserId)
                logger.logInfo("User ID ($storedUserId) unregistered successfully!")
            }

            secretRepository.deleteRegistrationDate()
            // getOrThrow turns a failed Result into a throw, so clearSyncState is skipped if
            // either of these fails.
            dailySyncRegistryRepository.deleteAllRecords().getOrThrow()
            capacitySyncRegistryRepository.deleteAllRecords().getOrThrow()
            preferences.clearSyncState()

            logger.logInfo("User ($storedUserId) data deleted successfully!")

            Result.success(value = Unit)
        } catch (e: UnknownHostException) {
            Result.failure(exception = SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(exception = e.toSamsungHealthException())
        } catch (e: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop normally instead of
            // receiving it as an ordinary failure.
            if (e is CancellationException) throw e
            Result.failure(exception = e)
        }

    // Maps known Samsung Health error codes to the SDK's exceptions, other errors are kept as they are
    private fun HealthDataException.toSamsungHealthException(): Throwable =
        when (errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
}
