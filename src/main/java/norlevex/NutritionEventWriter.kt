/*
 * Inserts one nutrition event through the repository on the injected dispatcher, then uploads the
 * inserted record and returns the original event on success. Errors become a failed Result with
 * the same exception mapping as the physical-event sync, but nothing is logged as an error here.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class NutritionEventWriter(
    private val logger: Logger,
    private val coroutineDispatcher: CoroutineDispatcher,
    val nutritionEventRepository: NutritionEventRepository,
    private val transmissionRepository: TransmissionRepository,
) {
    suspend fun writeNutritionEvent(event: SHNutritionInsertionEvent): Result<SHNutritionInsertionEvent> {
        return try {
            logger.logInfo("Writing nutrition event of ${event.startDateTime} - ${event.endDateTime}")

            // If insertion throws, no upload is attempted and the mapped failure is returned.
            val insertedEvent = withContext(coroutineDispatcher) {
                nutritionEventRepository.insertNutritionEvent(event).getOrThrow()
            }

            logger.logInfo("Uploading nutrition event of ${event.startDateTime} - ${event.endDateTime}")
            // The upload sends the record returned by the repository, not the input. If the upload
            // fails, that record stays inserted while the call reports failure.
            transmissionRepository.uploadNutritionEvent(insertedEvent, false).getOrThrow()

            logger.logInfo(
                "Nutrition event of ${event.startDateTime} - ${event.endDateTime} was successfully written",
            )
            // Success carries the caller's event unchanged rather than insertedEvent.
            Result.success(event)
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Maps Samsung Health error codes to the SDK's own exceptions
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
            // Cancellation must propagate to the coroutine, so it is rethrown rather than wrapped
            // in a Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
