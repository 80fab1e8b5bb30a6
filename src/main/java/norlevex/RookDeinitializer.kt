/*
 * Tears down the SDK's stored state in a fixed order: authorization tokens, then configuration,
 * then the historic-days setting, logging each step. The first exception ends the sequence and is
 * returned as a Result failure instead of being thrown. Unknown-host errors become a timeout
 * exception, and the listed Samsung Health error codes become the SDK's own exceptions.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class RookDeinitializer(
    private val logger: Logger,
    private val secretRepository: ConfigurationRepository,
    private val authorizationRepository: AuthorizationManager
) {
    /**
     * The steps run one after another, so a failure leaves the later stores untouched. For
     * example, if clearing the configuration throws, deleteHistoricDays is never called.
     */
    suspend fun deinitialize(): Result<Unit> = try {
        logger.logInfo("De-initializing Rook...")

        logger.logInfo("Deleting tokens...")
        authorizationRepository.clearAuthorization()

        logger.logInfo("Deleting configuration...")
        secretRepository.clearConfiguration()

        logger.logInfo("Deleting historic days...")
        secretRepository.deleteHistoricDays()

        logger.logInfo("Rook de-initialized successfully")
        Result.success(Unit)
    } catch (e: UnknownHostException) {
        Result.failure(e.createTimeoutException())
    } catch (e: HealthDataException) {
        // Error codes without a dedicated exception pass through as the original
        // HealthDataException.
        val mappedException = when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            2003 -> SamsungHealthNotAllowedException()
            3001 -> SamsungHealthOutdatedException()
            else -> e
        }
        Result.failure(mappedException)
    } catch (e: Exception) {
        // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead of
        // reporting an ordinary failure.
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
