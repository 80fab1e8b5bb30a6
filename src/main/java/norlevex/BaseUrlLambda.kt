/*
 * Builds the user repository whose authorized API client points at a base URL chosen from the stored
 * environment; the dev flag overrides that choice.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

/**
 * BaseUrlLambda - Creates the user repository for the base URL of the configured environment
 */
internal class BaseUrlLambda(
    private val module: NorleVexModule
) {
    suspend operator fun invoke(): RookUserRepository {
        val configDatabase = module.secretsDatabaseHolder.value
        // Throws SHNotInitializedException when no environment is stored, before any client is
        // built.
        val environment = configDatabase.getEnvironment()
            ?: throw SHNotInitializedException()

        // The dev flag wins when set. Otherwise SANDBOX gets the sandbox URL and every other
        // environment gets production.
        val baseUrl = System.getProperty("norlevex.api.url") ?: if (DevelopmentMode.isEnabled) {
            "https://api.development.example/"
        } else when (environment) {
            SHEnvironment.SANDBOX -> "https://api.sandbox.example/"
            else -> "https://api.production.example/"
        }

        val apiClient = RetrofitClientFactory(
            baseUrl = baseUrl,
            loggerInterceptor = ApiBaseConfigs.LOG_WHEN_ENABLED,
            authorizationRepository = module.authorizationValue.getOrCompute()
        )

        val userApi = apiClient.retrofit.create(RookUserApi::class.java)
        return RookUserRepository(userApi)
    }
}
