/*
 * Builds a Retrofit instance whose OkHttp client adds an access token and a platform header to
 * every request, and re-authorizes when the server sends an authentication challenge. An
 * application interceptor attaches the current token before each call. The authenticator builds a
 * retried request with a fresh authorization. The logging interceptor runs last, at network level.
 */
package norlevex

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiClient2(
    baseUrl: String,
    loggerInterceptor: ApiBaseConfig,
    authorizationRepository: AuthorizationRepository,
) {

    val retrofit: Retrofit = run {
        val interceptor = Interceptor { chain ->
            val accessToken = runBlocking(block = FamilySyncLambda2(authorizationRepository))
            val request = chain.request().newBuilder()
                .header("Authorization", accessToken)
                .header("X-Platform", "android")
                .build()
            chain.proceed(request)
        }

        val authenticator = Authenticator { _, response ->
            // Stop retrying once three or more attempts have been made.
            if (ResponseUtils.countPriorResponses(response) >= 3) return@Authenticator null
            // Returning null makes OkHttp stop retrying and hand the failed response back to the
            // caller.
            val authorization = runBlocking(block = AuthorizationSyncLambda(authorizationRepository))
                ?: return@Authenticator null
            response.request.newBuilder()
                .header("Authorization", authorization)
                .header("X-Platform", "android")
                .build()
        }

        // Because the logger is added as a network interceptor, it sees the request after the
        // Authorization and X-Platform headers are set.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(SyncDurations.apiConnectTimeout)
            .callTimeout(SyncDurations.apiCallTimeout)
            .readTimeout(SyncDurations.apiReadTimeout)
            .writeTimeout(SyncDurations.apiWriteTimeout)
            .addInterceptor(interceptor)
            .authenticator(authenticator)
            .addNetworkInterceptor(loggerInterceptor)
            .build()

        // Moshi converts request and response bodies for every service that is created from this
        // Retrofit instance.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }
}
