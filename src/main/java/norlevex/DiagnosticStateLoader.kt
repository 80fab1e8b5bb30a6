/*
 * Collects a snapshot of sync readiness into one SHDiagnosticState: whether configuration and a
 * user id exist, the background worker status, stored permission and manual-sync flags, and the
 * last-sync times. All reads run in order inside a single try, so the first failure stops the rest
 * and is returned as Result.failure. Network and Samsung Health errors are turned into SDK
 * exception types first.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SHDiagnosticStatePermissions
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHDiagnosticState
import io.prirotec.sdk.samsung.domain.model.SHDiagnosticSyncState
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

object DiagnosticStateLoader {
    /**
     * Ordinary errors are not thrown: every exception other than cancellation becomes
     * Result.failure, so callers inspect the Result instead of catching.
     */
    suspend fun loadDiagnosticState(context: Context): Result<SHDiagnosticState> {
        return try {
            val configurationRepository =
                NorleVexModule.getInstance(context).secretsDatabaseHolder.value
            val configuration = configurationRepository.getConfiguration()
            val syncConfiguration = configurationRepository.getSyncConfiguration()
            // True only when both configurations are present; if either is null the result is
            // false.
            val isConfigurationReadyToSync = configuration != null && syncConfiguration != null
            val isThereAnUserIdToSync = configurationRepository.getUserId() != null
            // getOrThrow turns a failed status query into a thrown exception, so it goes through
            // the catch branches below instead of becoming a false flag.
            val isBackgroundSyncRunning = BackgroundSyncManager.isSyncRunning(context).getOrThrow()
            val preferences =
                NorleVexModule.getInstance(context).preferences.value
            val arePermissionsRequested = preferences
                .getPreferencesInstance().getBoolean("diagnostics_permissions_requested", false)
            val arePermissionsGranted = preferences
                .getPreferencesInstance().getBoolean("diagnostics_permissions_granted", false)
            val lastSync = preferences.getBackgroundSyncLastSync()
            val isManualSyncRunning = preferences
                .getPreferencesInstance().getBoolean("diagnostics_manual_sync_enabled", false)
            val lastManualSync = preferences.getManualSyncLastSync()
            Result.success(
                SHDiagnosticState(
                    isConfigured = isConfigurationReadyToSync,
                    userIdentified = isThereAnUserIdToSync,
                    permissions = when {
                        // Granted is checked first, so granted=true with requested=false still
                        // gives GRANTED. Only both false gives NOT_REQUESTED.
                        arePermissionsGranted -> SHDiagnosticStatePermissions.GRANTED
                        arePermissionsRequested -> SHDiagnosticStatePermissions.REQUESTED
                        else -> SHDiagnosticStatePermissions.NOT_REQUESTED
                    },
                    backgroundSync = SHDiagnosticSyncState(isBackgroundSyncRunning, lastSync),
                    manualSync = SHDiagnosticSyncState(isManualSyncRunning, lastManualSync)
                )
            )
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported to callers as SHTimeoutException instead of the raw
            // network exception.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to SDK exceptions
            val error =
                when (e.errorCode) {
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
                        // Any other error code is passed on as the original HealthDataException.
                        e
                    }
                }
            Result.failure(error)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating. This branch must stay
            // ahead of the generic Exception catch, which would otherwise wrap it in a failure
            // Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
