/*
 * Probes the health store to report whether it can be used, by asking for granted permissions on a
 * single heart-rate read permission. If the call returns, the store counts as installed. Errors
 * are mapped to the SDK's exceptions as in the sync path, and four of them are then turned into
 * successful availability values instead of failures.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal suspend fun Context.getAvailability(): Result<SamsungHealthAvailability> {
    val result: Result<SamsungHealthAvailability> = try {
        val probePermissions = setOf(
            Permission.of(
                DataTypes.HEART_RATE,
                AccessType.READ,
            ),
        )
        // The returned permission set is ignored; only whether this call throws decides the
        // outcome.
        SamsungHealthStoreHolder.getStore(this).healthDataStore.getGrantedPermissions(probePermissions)
        Result.success(SamsungHealthAvailability.INSTALLED)
    } catch (e: UnknownHostException) {
        // A host lookup failure becomes SHTimeoutException and stays a failure.
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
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
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    val throwable = result.exceptionOrNull() ?: return result
    // Not installed, outdated, disabled and not ready are answers rather than errors, so they
    // become successes; anything else, including the not-allowed exception, stays a failure.
    return when (throwable) {
        is SamsungHealthNotInstalledException -> SamsungHealthAvailability.NOT_INSTALLED
        is SamsungHealthOutdatedException -> SamsungHealthAvailability.OUTDATED
        is SamsungHealthDisabledException -> SamsungHealthAvailability.DISABLED
        is SamsungHealthNotReadyException -> SamsungHealthAvailability.NOT_READY
        else -> return Result.failure(throwable)
    }.let(Result.Companion::success)
}
