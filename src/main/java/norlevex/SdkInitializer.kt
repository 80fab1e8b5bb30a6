/*
 * Authorizes the SDK with the configured client credentials and then checks for a stored user ID,
 * returning the outcome as a Result instead of throwing. Authorization must succeed before the
 * user ID is read. Failures are mapped in the catch blocks: an unreachable host becomes the SDK's
 * timeout exception, listed Samsung Health error codes become SDK-specific exceptions, and any
 * other exception is returned unchanged. Cancellation is the one exception that is rethrown.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class SdkInitializer(
    private val logger: Logger,
    private val secretRepository: ConfigurationRepository,
    private val authorizationRepository: AuthorizationManager,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun initialize(
        configuration: SHConfiguration,
    ): Result<Unit> = try {
        logger.logInfo("Initializing NorleVex SDK...")

        // getOrThrow rethrows an authorization failure into the catch blocks below, so nothing
        // after this call runs unless authorization succeeded.
        authorizationRepository.fetchRemoteAuthorization(
            clientId = configuration.clientUUID,
            secretWord = configuration.secret,
        ).getOrThrow()

        logger.logInfo("SDK authorized successfully")

        val userID = secretRepository.getUserId()

        // A missing user ID is only logged. Initialization still succeeds, and registering a user
        // is left to the caller.
        if (userID == null) {
            logger.logInfo("Local userID not found, you'll need to register a new user before using the SDK")
        } else {
            logger.logInfo("Local userID found: $userID")
        }

        logger.logInfo("NorleVex SDK initialized successfully!")
        Result.success(Unit)
    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        // Translate Samsung Health error codes into SDK exceptions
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
        // Rethrowing cancellation lets the coroutine stop instead of being turned into a failed
        // Result.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }
}
