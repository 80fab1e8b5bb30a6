/*
 * Checks and requests Samsung Health permissions and wraps each outcome in a Result. An empty
 * requested set stands for every SamsungHealthPermission entry, and each one is turned into a
 * store permission via toPermission. requestPermissions first starts the module set-up steps, then
 * calls checkAllGranted to decide whether to ask. Unknown-host errors become a timeout exception,
 * known Samsung Health error codes become SDK exceptions, and coroutine cancellation is rethrown.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

object PermissionRequests {

    /**
     * Yields true when at least one requested permission was granted. With three requested and one
     * granted, 2 < 3 gives true; with none granted, 3 < 3 gives false.
     */
    suspend fun hasAnyGrantedPermission(
        context: Context,
        requestedPermissions: Set<SamsungHealthPermission>,
    ): Result<Boolean> = try {
        val perms = requestedPermissions
            .ifEmpty { SamsungHealthPermission.entries.toSet() }
            .map { it.toPermission() }
            .toSet()
        val granted = SamsungHealthStoreHolder.getStore(context).healthDataStore.getGrantedPermissions(perms)
        Result.success((perms - granted).size < perms.size)
    } catch (e: UnknownHostException) {
        // The host failure is reported as a timeout built by TimeoutExceptionFactory.
        Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
    } catch (e: HealthDataException) {
        Result.failure(mapHealthDataException(e))
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still propagates instead of turning into a failed
        // Result.
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    suspend fun checkAllGranted(
        context: Context,
        requestedPermissions: Set<SamsungHealthPermission>,
    ): Result<Boolean> = try {
        val perms = requestedPermissions
            .ifEmpty { SamsungHealthPermission.entries.toSet() }
            .map { it.toPermission() }
            .toSet()
        val granted = SamsungHealthStoreHolder.getStore(context).healthDataStore.getGrantedPermissions(perms)
        // True only when every requested permission is granted; a partial grant gives false.
        Result.success(granted.containsAll(perms))
    } catch (e: UnknownHostException) {
        Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
    } catch (e: HealthDataException) {
        Result.failure(mapHealthDataException(e))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    suspend fun requestPermissions(
        context: Context,
        requestedPermissions: Set<SamsungHealthPermission>,
    ): Result<SHRequestPermissionsStatus> {
        // These start-up steps run through launchBlock before the permission check.
        launchBlock {
            PermissionRequestLambda(context)()
        }
        launchBlock {
            reportReadPermissionRequest(context)
        }
        launchBlock {
            SamsungInitLambda(context)()
        }

        return try {
            val permissions = requestedPermissions.ifEmpty {
                SamsungHealthPermission.entries.toSet()
            }
            // getOrThrow rethrows a failure that checkAllGranted has already mapped, so it reaches
            // the generic catch and is returned unchanged.
            val alreadyGranted = checkAllGranted(context, permissions).getOrThrow()

            if (alreadyGranted) {
                Result.success(SHRequestPermissionsStatus.ALREADY_GRANTED)
            } else {
                PermissionRequester.requestPermissions(context, permissions)
                // REQUEST_SENT only says the request was made, not what the user chose.
                Result.success(SHRequestPermissionsStatus.REQUEST_SENT)
            }
        } catch (e: UnknownHostException) {
            Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
        } catch (e: HealthDataException) {
            Result.failure(mapHealthDataException(e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // Maps Samsung Health error codes to SDK exceptions; unknown codes keep the original exception.
    private fun mapHealthDataException(exception: HealthDataException): Throwable =
        when (exception.errorCode) {
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> exception
        }
}
