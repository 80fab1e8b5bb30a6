/*
 * Builds one informational webhook saying background sync has started, and sends it through the
 * manager's webhook API. The client, user and environment come from the manager's resolved health
 * configuration.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel
import kotlinx.coroutines.CoroutineScope

/**
 * SyncStartWebhookLambda - Sends webhook when background sync starts
 */
internal class SyncStartWebhookLambda(
    private val manager: HealthSyncManager
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val config = manager.resolveHealthConfig()
        // The source, level, action and message are fixed strings, so only the timestamp differs
        // between calls; it is read from the clock at send time.
        val syncStartWebhook = WebhookSvModel(
            clientUUID = config.clientUUID,
            userID = config.userID,
            environment = config.environment,
            dataSource = "Samsung",
            level = "info",
            action = "background_sync_started",
            actionDatetime = InstantClock.now().formatInstant(),
            message = "SDK successfully initiated background sync"
        )
        sendWebhook(manager.webhookApi, syncStartWebhook)
    }
}
