/*
 * Declares the Retrofit endpoints that authorize and refresh tokens. Callers pass every header on
 * each call, and both calls return the raw Response, so callers check the status and body
 * themselves.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.AuthorizeResponseSvModel
import io.prirotec.sdk.samsung.data.server.model.RefreshRequestSvModel
import io.prirotec.sdk.samsung.data.server.model.RefreshResponseSvModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AuthApiService {
    /**
     * A GET with no body. The credentials travel only in the Authorization header.
     */
    @GET("v2/auth")
    suspend fun authorize(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Header("X-Platform") xPlatform: String,
        @Header("Authorization") authorization: String,
    ): Response<AuthorizeResponseSvModel>

    /**
     * The refresh request goes in the body as RefreshRequestSvModel, and this call sends no
     * Authorization header.
     */
    @POST("v2/auth/refresh")
    suspend fun refreshToken(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Header("X-Platform") xPlatform: String,
        @Body body: RefreshRequestSvModel,
    ): Response<RefreshResponseSvModel>
}
