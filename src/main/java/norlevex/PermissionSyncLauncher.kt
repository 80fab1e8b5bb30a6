/*
 * Gets the sync engine from the NorleVexModule singleton, then sends a webhook on that
 * engine's coroutine scope to record that a permission request pop-up was launched. The caller
 * suspends only while the engine is computed. The webhook is sent asynchronously, so launch() can
 * return before it completes.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel
import kotlinx.coroutines.launch

internal class PermissionSyncLauncher(
    private val context: Context,
) {
    suspend fun launch() {
        val syncEngine = NorleVexModule
            .getInstance(context)
            .webhookLogger
            .getOrCompute()
        // This launch reports the write permission pop-up.
        val readPermissions = false
        with(syncEngine) {
            coroutineScope.launch {
                // The config supplies the client, user and environment fields of the webhook body.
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
                        if (readPermissions) "SDK launched read permission request pop-up" else "SDK launched write permission request pop-up"
                    )
                )
            }
        }
    }
}
