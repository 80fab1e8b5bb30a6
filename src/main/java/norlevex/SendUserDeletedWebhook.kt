/*
 * Builds a "user_deleted" webhook event for the given user and posts it through the manager's
 * webhook API. The client id and environment come from the health configuration resolved from that
 * same manager.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel

internal class SendUserDeletedWebhook(
    private val deleter: HealthSyncManager,
    private val userId: String,
) {
    suspend fun send() {
        // The configuration is resolved on every send, so it reflects whatever the manager holds
        // at call time.
        val config = deleter.resolveHealthConfig()
        val webhookModel = WebhookSvModel(
            clientUUID = config.clientUUID,
            userID = userId,
            environment = config.environment,
            dataSource = "Samsung",
            level = "info",
            action = "user_deleted",
            actionDatetime = InstantClock.now().formatInstant(),
            message = "User has been successfully deleted",
        )

        sendWebhook(
            webhookApi = deleter.webhookApi,
            model = webhookModel,
        )
    }
}
