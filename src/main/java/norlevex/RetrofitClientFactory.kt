/*
 * Builds one Retrofit instance whose OkHttp client puts an Authorization header from the
 * repository and an X-Platform header on every request. When a response is rejected, the client
 * syncs the repository and retries with the header that sync returns. Both paths block the OkHttp
 * thread with runBlocking so they can call the repository's suspend methods. The logger is added
 * as a network interceptor, so it sees each request after the header interceptor has rewritten it.
 * Response bodies are parsed with Moshi.
 */
package norlevex

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitClientFactory(
    baseUrl: String,
    loggerInterceptor: ApiBaseConfig,
    authorizationRepository: AuthorizationManager
) {
    /**
     * callTimeout limits the whole call, including any retried requests from the authenticator,
     * while the other three limit single connect, read and write phases.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder()
            .connectTimeout( SyncDurations.apiConnectTimeout )
            .callTimeout( SyncDurations.apiCallTimeout)
            .readTimeout( SyncDurations.apiReadTimeout)
            .writeTimeout( SyncDurations.apiWriteTimeout)
            .addInterceptor { chain ->
                val request: Request = chain.request()
                    .newBuilder()
                    .header("Authorization", runBlocking{ authorizationRepository.getAuthorizationHeader() })
                    .header("X-Platform", "android")
                    .build()

                // The repository is asked for the header on every request, not once when the
                // client is built.
                chain.proceed(request)
            }
            .authenticator { _, response ->
                // Give up after three attempts so a rejected token cannot loop forever.
                if (response.countPriorResponses >= 3) {
                    null
                } else {
                    runBlocking {
                        // If sync() returns null, the let is skipped and the authenticator returns
                        // null, so the rejected response goes back to the caller.
                        authorizationRepository.getAuthToken()
                    }?.let { authorization ->
                        response.request.newBuilder()
                            .header("Authorization", authorization)
                            .header("X-Platform", "android")
                            .build()
                    }
                }
            }
            .addNetworkInterceptor(loggerInterceptor)
            .build())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
}
