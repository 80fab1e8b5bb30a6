/*
 * Declares the Retrofit endpoints for creating a user, revoking its data-source authorization,
 * updating its timezone and changing its status. Every call takes its Content-Type and Accept
 * headers from the caller and returns Response<Void>, so callers learn the outcome from the status
 * code alone.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.ChangeStatusSvModel
import io.prirotec.sdk.samsung.data.server.model.CreateRookUserSvModel
import io.prirotec.sdk.samsung.data.server.model.DeleteUserFromRookSvModel
import io.prirotec.sdk.samsung.data.server.model.UserTimezoneSvModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RookUserApi {
    @POST("api/v1/create-user")
    suspend fun createUser(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body createRookUser: CreateRookUserSvModel,
    ): Response<Void>

    /**
     * The userID argument fills {user_id} in the path, and the body model is sent as the request
     * body.
     */
    @POST("api/v1/user_id/{user_id}/data_sources/revoke_auth")
    suspend fun revokeAuth(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Path("user_id") userID: String,
        @Body deleteUserFromRook: DeleteUserFromRookSvModel,
    ): Response<Void>

    @POST("api/v1/timeZone")
    suspend fun updateTimezone(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body userTimezoneSvModel: UserTimezoneSvModel,
    ): Response<Void>

    /**
     * Uses PATCH, unlike the other three endpoints, which use POST.
     */
    @PATCH("api/v1/user_id/{user_id}/change-status")
    suspend fun changeStatus(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Path("user_id") userID: String,
        @Body changeStatusSvModel: ChangeStatusSvModel,
    ): Response<Void>
}
