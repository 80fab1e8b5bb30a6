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
class SyncStartWebhookLambda(
    private val manager: HealthSyncManager
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val config = manager.resolveHealthConfig()
        // The source, level, action and message are fixed strings, so only the timestamp differs
        // between calls; it is read from the clock at send time.
        val syncStartWebhook = WebhookSvModel(
            clientUuid = config.clientUuid,
            userId = config.userId,
            environment = config.environment,
            dataSource = "Samsung",
            infoLevel = "info",
            infoAction = "background_sync_started",
            infoTimestamp = InstantUtils.formatInstant(InstantClock.now()),
            infoExtra = "SDK successfully initiated background sync"
        )
        WebhookSender.sendWebhook(
            webhookAPI = manager.webhookApi,
            webhookData = syncStartWebhook
        )
    }
}
