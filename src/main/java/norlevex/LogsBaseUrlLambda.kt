/*
 * A suspend function object that builds a LogUploadManager backed by the remote log DAO and a
 * Retrofit RemoteLogApi, with the base URL picked from the configured environment.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

internal class LogsBaseUrlLambda(
    val module: NorleVexModule
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The environment is read first, so an uninitialized configuration throws
        // SHNotInitializedException before any client is built.
        val environment: SHEnvironment =
            module.secretsDatabaseHolder.value.getEnvironment()
                ?: throw SHNotInitializedException()

        // Development mode overrides the environment; otherwise sandbox gets its own host and
        // every other environment uses the default one.
        val baseUrl = System.getProperty("norlevex.api.url") ?: if (DevelopmentMode.isEnabled) {
            "https://logs-dev.sdk.example/"
        } else {
            if (environment == SHEnvironment.SANDBOX) "https://logs-sandbox.sdk.example/" else "https://logs.sdk.example/"
        }

        val options = ApiBaseConfigs.NEVER_LOG
        val authorization = module.authorizationValue.getOrCompute()
        val apiClient = RetrofitClientFactory(baseUrl, options, authorization)
        return LogUploadManager(
            AppScope.scope,
            module.registryDatabaseLazy.value.remoteLogDao(),
            apiClient.retrofit.create(RemoteLogApi::class.java),
            module.secretsDatabaseHolder.value
        )
    }
}
