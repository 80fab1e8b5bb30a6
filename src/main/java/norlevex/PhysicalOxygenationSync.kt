/*
 * Syncs one day's physical oxygenation events. It builds a time interval for the date, reads the
 * events for that interval on the injected dispatcher, and sends each one through the transmission
 * repository. Every failure becomes a Result, and Samsung Health error codes are swapped for SDK
 * exceptions. Failures are logged, and then a records-not-found failure is turned into a
 * RECORDS_NOT_FOUND status. Coroutine cancellation is the only case that is thrown rather than
 * returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHSyncStatus
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException

internal class PhysicalOxygenationSync(
  val logger: Logger,
  val coroutineDispatcher: CoroutineDispatcher,
  val oxygenationEventRepository: SyncRepository,
  val transmissionRepository: TransmissionRepository,
  private val buildEventIntervalUseCase: BuildEventIntervalUseCase,
) {
  suspend fun syncOxygenationEvents(date: LocalDate): Result<SHSyncStatus> {
    val result: Result<SHSyncStatus> =
      try {
        logger.logInfo("Syncing physical oxygenation events for date: $date")
        val interval =
          buildEventIntervalUseCase(date = date).getOrThrow()
        logger.logInfo("Fetching physical oxygenation events for interval: $interval")
        val oxygenationEvents =
          withContext(coroutineDispatcher) {
            oxygenationEventRepository.readPhysicalOxygenation(interval).getOrThrow()
          }
        oxygenationEvents.map {
          transmissionRepository.uploadOxygenationEvent(it, false)
        }.forEach {
          // The first failed transmission stops the sync, and its exception becomes the returned
          // failure.
          it.getOrThrow()
        }
        logger.logInfo("Synced physical oxygenation events for date: $date")
        Result.success(SHSyncStatus.SYNCED)
      } catch (throwable: UnknownHostException) {
        // An unknown host is reported as SHTimeoutException rather than as the original exception.
        Result.failure(SHTimeoutException())
      } catch (throwable: HealthDataException) {
        val exception =
          when (throwable.errorCode) {
            2003 -> {
              SamsungHealthNotAllowedException()
            }

            3000 -> {
              SamsungHealthNotInstalledException()
            }

            3001 -> {
              SamsungHealthOutdatedException()
            }

            3002 -> {
              SamsungHealthDisabledException()
            }

            3003 -> {
              SamsungHealthNotReadyException()
            }

            else -> {
              throwable
            }
          }
        Result.failure(exception)
      } catch (throwable: Exception) {
        // Cancellation is propagated instead of being reported as a failed sync.
        if (throwable is CancellationException) {
          throw throwable
        }
        Result.failure(throwable)
      }
    // Logging runs before recovery, so a records-not-found failure is still logged even though it
    // ends as a success. Any other failure is rethrown inside recoverCatching and stays a failure.
    return result.onFailure { throwable ->
      val message = "Failed to sync physical oxygenation events for date: $date"
      logger.logError(throwable, message)
      Timber.e(throwable, message)
    }.recoverCatching { throwable ->
      when (throwable) {
        is SHRecordsNotFoundException -> {
          SHSyncStatus.RECORDS_NOT_FOUND
        }

        else -> {
          throw throwable
        }
      }
    }
  }
}
