/*
 * Posts a webhook model through WebhookApi, declaring JSON for both the request body and the
 * expected response.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel

internal suspend fun sendWebhook(
    webhookApi: WebhookApi,
    model: WebhookSvModel
) = webhookApi.sendWebhook(
    contentType = "application/json",
    accept = "application/json",
    body = model
)
