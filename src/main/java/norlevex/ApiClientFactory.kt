/*
 * Builds the authorization manager as a suspending factory: it reads the stored environment, picks
 * a base URL, configures OkHttp and Retrofit with Moshi, and wraps the generated AuthApiService
 * together with the package name and configuration source.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiClientFactory(
    private val parent: NorleVexModule
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Throws SHNotInitializedException when no environment is stored, so nothing is built
        // before configuration.
        val environment = parent.secretsDatabaseHolder.value.getEnvironment() ?: throw SHNotInitializedException()
        // Development mode overrides the environment; otherwise SANDBOX gets its own host and
        // every other value uses the production host.
        val baseUrl = System.getProperty("norlevex.api.url") ?: if (DevelopmentMode.isEnabled) "https://api-dev.example/" else {
            when (environment) {
                SHEnvironment.SANDBOX -> "https://api-sandbox.example/"
                else -> "https://api.example/"
            }
        }

        // Each timeout reuses one of the shared sync durations.
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(ApiBaseConfigs.NEVER_LOG)
            .connectTimeout(SyncDurations.authConnectTimeout)
            .callTimeout(SyncDurations.authCallTimeout)
            .readTimeout(SyncDurations.authReadTimeout)
            .writeTimeout(SyncDurations.authWriteTimeout)
            .build()

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()

        val packageName = parent.context.packageName
        val secretRepository = parent.secretsDatabaseHolder.value
        val apiService = retrofit.create(AuthApiService::class.java)

        return AuthorizationManager(packageName, secretRepository, apiService)
    }
}
