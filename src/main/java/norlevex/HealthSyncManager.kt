/*
 * Builds a LogPII from the client UUID, user ID and environment label. It uses values already held
 * on ConfigurationRepository first and asks secretRepository only for the missing ones. It also
 * sends the user_deleted webhook on the given scope when notifyUserDeleted is called. Any
 * Exception thrown while resolving becomes a failure and is then replaced by an all-null LogPII,
 * so only cancellation escapes to the caller. checkReportPermissions reports a read permission pop-up.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HealthSyncManager(
    val coroutineScope: CoroutineScope,
    val webhookApi: WebhookApi,
    val secretRepository: ConfigurationRepository
) : HealthRecordSource {

    suspend fun resolveHealthConfig(): LogPII {
        // The lookups run in order, so a failure in an earlier lookup skips the later ones.
        val result: Result<LogPII> = try {
            // Cached values are used before asking the repository
            val clientUuid = ConfigurationRepository.clientUuid ?: secretRepository.getClientUuid()
            val userId = ConfigurationRepository.userId ?: secretRepository.getUserId()
            // A null environment stays null. Otherwise DevelopmentMode.isEnabled takes priority over the
            // stored value: with the flag on, any environment gives development; with it off,
            // SANDBOX gives sandbox and any other value gives production.
            val environment = (ConfigurationRepository.environment ?: secretRepository.getEnvironment())?.let {
                when {
                    DevelopmentMode.isEnabled -> "development"
                    it == SHEnvironment.SANDBOX -> "sandbox"
                    else -> "production"
                }
            }

            Result.success(LogPII(clientUuid, userId, environment))
        } catch (exception: UnknownHostException) {
            Result.failure(TimeoutExceptionFactory.createTimeoutException("<this>"))
        } catch (exception: HealthDataException) {
            // Samsung Health error codes mapped to SDK exceptions
            Result.failure(
                when (exception.errorCode) {
                    2003 -> SamsungHealthNotAllowedException()
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> exception
                }
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown so that coroutine cancellation keeps working. Swallowing it
            // here would let a cancelled caller carry on as if nothing happened.
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }

        // Any failure falls back to an empty configuration
        return result.getOrDefault(LogPII(null, null, null))
    }

    override fun notifyUserDeleted(userID: String) {
        // notifyUserDeleted returns before the webhook call runs, and failures in the launched job
        // go to coroutineScope rather than to the caller.
        coroutineScope.launch {
            SendUserDeletedWebhook(this@HealthSyncManager, userID).send()
        }
    }

    /**
     * Reports through the webhook that the read permission pop-up was launched, the read-side twin
     * of PermissionSyncLauncher's write report. Only a call that asks for permission has one.
     */
    suspend fun checkReportPermissions(askPermission: Boolean) {
        if (!askPermission) return
        val config = resolveHealthConfig()
        sendWebhook(
            webhookApi,
            WebhookSvModel(
                config.clientUUID,
                config.userID,
                config.environment,
                "Samsung",
                "info",
                "permission_request_launched",
                InstantClock.now().formatInstant(),
                "SDK launched read permission request pop-up",
            ),
        )
    }
}
