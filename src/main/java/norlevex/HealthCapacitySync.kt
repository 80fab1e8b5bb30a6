/*
 * Stores, looks up and deletes capacity sync registries through CapacitySyncRegistryDao, and every
 * DAO call returns a Result instead of throwing. Before each DAO call, the method converts the
 * registry or the date key (as an epoch day). Every failure passes through recover. It turns host
 * lookup failures and known Samsung Health error codes into domain exceptions. Cancellation alone
 * escapes as a thrown exception, so coroutine cancellation still propagates.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException

class HealthCapacitySync(private val capacitySyncRegistryDao: CapacitySyncRegistryDao) : CapacitySyncSource {
    override suspend fun saveCapacity(registry: CapacitySyncRegistry): Result<Unit> = try {
        capacitySyncRegistryDao.insert(registry.toEntity())
        Result.success(Unit)
    } catch (e: Exception) {
        recover(e)
    }

    /**
     * The lookup uses the DataType name plus the epoch day as its key. A missing row gives success
     * with null, not a failure.
     */
    override suspend fun fetchCapacity(type: DataType, date: LocalDate): Result<CapacitySyncRegistry?> = try {
        Result.success(
            capacitySyncRegistryDao.findByTypeAndDate(type.name, date.toEpochDay())
                ?.let { it.toCapacitySyncRegistry() }
        )
    } catch (e: Exception) {
        recover(e)
    }

    override suspend fun deleteCapacitiesBefore(date: LocalDate): Result<Unit> = try {
        capacitySyncRegistryDao.deleteBefore(date.toEpochDay())
        Result.success(Unit)
    } catch (e: Exception) {
        recover(e)
    }

    override suspend fun deleteAllRecords(): Result<Unit> = try {
        // Removes every stored registry and does nothing else.
        capacitySyncRegistryDao.deleteAll()
        Result.success(Unit)
    } catch (e: Exception) {
        recover(e)
    }

    // Maps Samsung Health SDK error codes to domain exceptions; cancellation is rethrown.
    private inline fun <reified T> recover(e: Exception): Result<T> = when (e) {
        is UnknownHostException -> Result.failure(
            exception = TimeoutExceptionFactory.createTimeoutException("<this>")
        )
        is HealthDataException -> Result.failure(
            exception = when (e.errorCode) {
                // Error codes with no mapping keep the original HealthDataException as the
                // failure.
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
        )
        // The earlier branches are checked first, so only a CancellationException reaches the
        // throwing branch.
        !is CancellationException -> Result.failure(e)
        else -> throw e
    }
}
