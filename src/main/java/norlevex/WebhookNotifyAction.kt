/*
 * Builds an info-level user_created webhook from the resolved health config, stamps it with the
 * current formatted time and sends it through webhookApi.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel

internal suspend fun HealthSyncManager.notifyUserCreated() {
    val config = resolveHealthConfig()
    val model = WebhookSvModel(
        config.clientUUID,
        config.userID,
        config.environment,
        "Samsung",
        "info",
        "user_created",
        InstantClock.now().formatInstant(),
        "A new user has been successfully created",
    )

    sendWebhook(webhookApi, model)
}
