/*
 * Builds a "user_deleted" webhook event for the given user and posts it through the manager's
 * webhook API. The client id and environment come from the health configuration resolved from that
 * same manager.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel

class SendUserDeletedWebhook(
    private val deleter: HealthSyncManager,
    private val userId: String,
) {
    suspend fun send() {
        // The configuration is resolved on every send, so it reflects whatever the manager holds
        // at call time.
        val d = resolveHealthConfig(deleter)
        val webhookModel = WebhookSvModel(
            clientId = d.clientUuid,
            userId = userId,
            environment = d.environment,
            provider = "Samsung",
            severity = "info",
            eventType = "user_deleted",
            timestamp = InstantClock.now().formatInstant(),
            message = "User has been successfully deleted",
        )

        WebhookSender.sendWebhook(
            api = deleter.webhookApi,
            webhookModel = webhookModel,
        )
    }
}
