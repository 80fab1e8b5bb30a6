/*
 * Builds the Retrofit instance for backend calls on an OkHttp client with fixed timeouts, Moshi
 * JSON conversion and two authorization hooks. An application interceptor stamps every request
 * with the current Authorization header and a platform header. When the server challenges a
 * request, the authenticator refreshes the token and retries, up to a limit. The logger is a
 * network interceptor, so it sees requests after those headers are added.
 */
package norlevex

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(
    baseUrl: String,
    loggerInterceptor: LoggerInterceptor,
    authorizationRepository: AuthorizationRepository
) {
    val retrofit: Retrofit

    init {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(SyncDurations.apiConnectTimeout)
            .callTimeout(SyncDurations.apiCallTimeout)
            .readTimeout(SyncDurations.apiReadTimeout)
            .writeTimeout(SyncDurations.apiWriteTimeout)
            .addInterceptor { chain -> addAuthHeader(authorizationRepository, chain) }
            .authenticator { route, response -> refreshAuthorization(authorizationRepository, route, response) }
            .addNetworkInterceptor(loggerInterceptor)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    companion object {
        @JvmStatic
        private fun addAuthHeader(authorizationRepository: AuthorizationRepository, chain: Interceptor.Chain): Response {
            // runBlocking holds the OkHttp thread until the suspend call returns, because
            // interceptors cannot suspend.
            val authorizationHeader = runBlocking { authorizationRepository.getAuthorizationHeader() }
            val newRequest = chain.request().newBuilder()
                .header("Authorization", authorizationHeader)
                .header("X-Platform", "android")
                .build()
            return chain.proceed(newRequest)
        }

        @JvmStatic
        private fun refreshAuthorization(
            authorizationRepository: AuthorizationRepository,
            route: Route?,
            response: Response
        ): Request? {
            val maxRetries = 3
            // countPriorResponses counts the earlier responses in the chain, so after three
            // retries null is returned and the call ends with the last response.
            if (response.countPriorResponses() >= maxRetries) {
                return null
            }

            // A null refreshed header also stops retrying.
            val authorizationHeader = runBlocking { authorizationRepository.refreshToken() }
                ?: return null

            // The retry copies the challenged request and overwrites both headers, so the
            // refreshed token replaces the one the interceptor set.
            return response.request.newBuilder()
                .header("Authorization", authorizationHeader)
                .header("X-Platform", "android")
                .build()
        }
    }
}
