/*
 * Retrofit interface with one suspending GET for the SDK pre-existing data config, whose Accept
 * header the caller supplies.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.PreexistingDataConfigSvModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface PreexistingDataConfigApi {

    @GET("v2/config/sdk-preexisting-data")
    suspend fun fetchPreexistingDataConfig(
        @Header("Accept") accept: String,
    ): Response<PreexistingDataConfigSvModel>
}
