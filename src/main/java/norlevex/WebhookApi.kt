/*
 * Posts a WebhookSvModel as the request body to the send_notification endpoint. The caller
 * supplies the Content-Type and Accept headers, and the result carries only the HTTP status.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.WebhookSvModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service that posts webhook notifications.
 */
internal interface WebhookApi {
    @POST("api/v1/send_notification")
    suspend fun sendWebhook(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body body: WebhookSvModel,
    ): Response<Void>
}
