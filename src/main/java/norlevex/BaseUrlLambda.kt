/*
 * Builds a UserRepository whose API client points at a base URL chosen from the stored
 * environment; the dev flag overrides that choice.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

/**
 * BaseUrlLambda - Creates the user repository for the base URL of the configured environment
 */
class BaseUrlLambda(
    private val module: SamsungModule
) {
    suspend operator fun invoke(): UserRepository {
        val configDatabase = module.secretsDatabase
        // Throws SHNotInitializedException when no environment is stored, before any client is
        // built.
        val environment = configDatabase.getEnvironment()
            ?: throw SHNotInitializedException()

        // The dev flag wins when set. Otherwise SANDBOX gets the sandbox URL and every other
        // environment gets production.
        val baseUrl = System.getProperty("norlevex.api.url") ?: if (DevEnvironment.isEnabled) {
            "https://api.development.example/"
        } else when (environment) {
            SHEnvironment.SANDBOX -> "https://api.sandbox.example/"
            else -> "https://api.production.example/"
        }

        val apiClient = ApiClient(
            baseUrl = baseUrl,
            clientConfig = ClientConfigs.DEFAULT,
            healthDataStore = module.healthDataStoreHolder.getOrCompute()
        )

        val samsungAPI = apiClient.retrofit.create(UserApi::class.java)
        return UserRepository(samsungAPI)
    }
}
