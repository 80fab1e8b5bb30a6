/*
 * Retrofit endpoint that POSTs a batch of SDK log records; the caller supplies Content-Type and
 * Accept, and the Void response carries only status and headers.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.RemoteLogBatchSvModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface RemoteLogApi {

    @POST("sdk-batch-logs/")
    suspend fun uploadLogBatch(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body batch: RemoteLogBatchSvModel
    ): Response<Void>
}
