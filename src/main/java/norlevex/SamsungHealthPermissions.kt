/*
 * Checks and requests Samsung Health write permissions through the Health Data SDK store, and
 * reports every outcome as a Result rather than throwing. Each check turns the caller's set into
 * SDK Permission objects via normalize, gets the store from SamsungHealthStoreHolder, and compares the
 * store's granted set with that request. requestWritePermissions logs the attempt through
 * RequestPermissionLambda, then calls hasAllWritePermissions, then either reports ALREADY_GRANTED
 * or starts a request through WritePermissionLauncher. All three public methods handle errors the same way:
 * UnknownHostException goes through createTimeoutException, SDK errors go through
 * toSamsungHealthException, cancellation is rethrown, and any other exception becomes a failed
 * Result.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.client.permission.RequestWritePermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthWritePermission
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Utility class for managing Samsung Health Data SDK write permissions.
 *
 * Provides permission-checking and request methods.
 *
 * All methods accept write permissions to check or request.
 * An empty set means "all permissions".
 */
object SamsungHealthPermissions {
    /**
     * Checks if the app has write permissions for ALL specified data types.
     *
     * @param permissions Set of write permissions to check. Pass empty set to check all permissions.
     *
     * @return [Result] with `true` if all permissions granted, `false` otherwise
     *
     * @see hasAnyWritePermission
     */
    @JvmStatic
    suspend fun hasAllWritePermissions(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<Boolean> {
        return try {
            // An empty caller set has already been expanded to every entry here, so the check
            // below tests real permissions rather than an empty request.
            val requestedPermissions = normalize(permissions)
            val store = SamsungHealthStoreHolder.getStore(context).healthDataStore

            val granted = store.getGrantedPermissions(requestedPermissions)

            // containsAll needs every requested permission in the granted set: requested {A, B}
            // with granted {A} gives false, and granted {A, B} gives true.
            Result.success(
                granted.containsAll(requestedPermissions)
            )
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported through createTimeoutException rather than as the
            // raw UnknownHostException.
            Result.failure(e.createTimeoutException())
        } catch (e: HealthDataException) {
            // SDK errors with a recognised code become the matching Samsung Health exception, and
            // any other code passes through unchanged.
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            // CancellationException is an Exception, so without this rethrow a cancelled coroutine
            // would become an ordinary failed Result and the cancellation would not reach the
            // caller's scope.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * Checks if the app has write permission for AT LEAST ONE specified data type.
     *
     * Use this method when you need to check if ANY of the requested permissions are granted,
     * rather than ALL of them.
     *
     * @param permissions Set of write permissions to check. Pass empty set to check all permissions.
     *
     * @return [Result] with `true` if at least one permission granted, `false` otherwise
     *
     * @see hasAllWritePermissions
     */
    @JvmStatic
    suspend fun hasAnyWritePermission(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<Boolean> {
        return try {
            val requestedPermissions = normalize(permissions)
            val store = SamsungHealthStoreHolder.getStore(context).healthDataStore

            val granted = store.getGrantedPermissions(requestedPermissions)

            // Subtracting the granted set leaves only the missing permissions, so fewer remaining
            // than requested means at least one was granted. Requested {A, B} with granted {B}
            // leaves {A}, and 1 < 2 gives true; with nothing granted, 2 < 2 gives false.
            return Result.success(
                (requestedPermissions - granted).size < requestedPermissions.size
            )
        } catch (e: UnknownHostException) {
            Result.failure(e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            // This follows the same cancellation rule as hasAllWritePermissions.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * Requests the given write permissions, or all of them for an empty set.
     *
     * @return [Result] with [SHRequestPermissionsStatus.ALREADY_GRANTED] if every permission is
     * already granted, [SHRequestPermissionsStatus.REQUEST_SENT] after launching the request otherwise
     */
    @JvmStatic
    suspend fun requestWritePermissions(
        context: Context,
        permissions: Set<SamsungHealthWritePermission>,
    ): Result<SHRequestPermissionsStatus> {
        // The attempt is logged through launchBlock before the permission check, as the read
        // request logs its own.
        launchBlock {
            RequestPermissionLambda(context)()
        }
        return try {
            // The empty set is expanded here as well, so WritePermissionLauncher receives an
            // explicit set of permissions rather than an empty one.
            val effectivePermissions = if (permissions.isEmpty()) {
                SamsungHealthWritePermission.entries.toSet()
            } else {
                permissions
            }
            // getOrThrow turns a failed check into this method's failure through the catches
            // below, instead of treating it as "not granted" and launching a request.
            if (hasAllWritePermissions(context, effectivePermissions).getOrThrow()) {
                Result.success(SHRequestPermissionsStatus.ALREADY_GRANTED)
            } else {
                val initialBroadcastCount = RequestWritePermissionsActivity.requestCount
                // A request is launched only when at least one permission is missing. REQUEST_SENT
                // is returned as soon as launchWritePermissions returns, and this method does not
                // read the granted set again afterwards.
                launchWritePermissions(context, effectivePermissions)
                Result.success(SHRequestPermissionsStatus.REQUEST_SENT)
            }
        } catch (e: UnknownHostException) {
            Result.failure(e.createTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(e.toSamsungHealthException())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

// ═══════════════════════════════════════════════════════════════════════════════════════════
// ════════════════════════════════    HELPER METHODS    ════════════════════════════════
// ═══════════════════════════════════════════════════════════════════════════════════════════

    /**
     * Normalizes an empty set to "all permissions" and maps them to Health Data SDK permissions.
     */
    private fun normalize(permissions: Set<SamsungHealthWritePermission>): Set<Permission> {
        // An empty set means "all permissions", using the same rule as requestWritePermissions.
        val effectivePermissions =
            if (permissions.isEmpty()) {
                SamsungHealthWritePermission.entries.toSet()
            } else {
                permissions
            }

        return effectivePermissions
            .map { Permission.of(DataTypes.NUTRITION, AccessType.WRITE) } // Every write permission maps to nutrition write access
            .toSet()
    }

    /**
     * Maps Health Data SDK exceptions to appropriate Samsung Health exceptions.
     */
    private fun HealthDataException.toSamsungHealthException(): Throwable {
        // Only these five error codes are translated; for any other code the receiver itself is
        // returned, so callers still see the original HealthDataException.
        return when (errorCode) {
            2003 ->
                SamsungHealthNotAllowedException()

            3000 ->
                SamsungHealthNotInstalledException()

            3001 ->
                SamsungHealthOutdatedException()

            3002 ->
                SamsungHealthDisabledException()

            3003 ->
                SamsungHealthNotReadyException()

            else -> this
        }
    }
}
