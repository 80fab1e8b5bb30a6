/*
 * Resolves a user ID and asks the user repository to switch the "Samsung Health" data source on or off,
 * returning every outcome as a Result. Missing IDs, unresolved hosts and Samsung Health SDK errors
 * become failures carrying SDK exceptions, while cancellation is rethrown.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Cambia el estado de la fuente de datos "Samsung Health" del usuario y
 * traduce los errores de Samsung Health a excepciones del SDK.
 */
internal class ChangeStatusUseCase(
    private val secretRepository: ConfigurationRepository,
    private val userRepository: RookUserRepository,
) {

    /**
     * If neither newUserId nor a stored ID exists, this fails with SHUserNotInitializedException
     * without calling the repository. Otherwise it returns the repository's Result unchanged.
     */
    suspend operator fun invoke(enabled: Boolean, newUserId: String?): Result<Unit> {
        try {
            // Sin ID recibido se usa el guardado en el repositorio de secretos
            val userId = newUserId
                ?: secretRepository.getUserId()
                ?: return Result.failure(SHUserNotInitializedException())

            return userRepository.changeStatus(
                userId = userId,
                status = enabled,
                sourceOfData = "Samsung Health",
            )
        } catch (unknownHostException: UnknownHostException) {
            // This is caught before the generic handler, so an unresolved host goes through
            // createTimeoutException instead of the error-code mapping.
            return Result.failure(unknownHostException.createTimeoutException())

        } catch (exception: Exception) {
            // Códigos de error de HealthDataException
            val processedException = when (exception) {
                is HealthDataException -> when (exception.errorCode) {
                    // Only these listed codes become specific SDK exceptions. Any other code, and
                    // any other exception type, is returned unchanged as the failure.
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> exception
                }

                else -> exception
            }

            // Cancellation must propagate so the calling coroutine really stops, because wrapping
            // it in a failure would swallow it.
            if (exception is CancellationException) {
                throw exception
            } else {
                return Result.failure(processedException)
            }
        }
    }
}
